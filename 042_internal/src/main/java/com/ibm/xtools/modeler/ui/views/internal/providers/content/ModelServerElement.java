package com.ibm.xtools.modeler.ui.views.internal.providers.content;

/**
 * Viewer element for a model element.
 */
public class ModelServerElement
	extends DefaultModelServerElement {

	/**
	 * Constructs an instance of a viewer element for the associated descriptor.
	 *  
	 * @param descriptor must not be null
	 */
	public ModelServerElement(ModelElementDescriptor descriptor) {
		// The descriptor must not be null.
		super(descriptor);
	}

}
