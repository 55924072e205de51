package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;

/**
 * Default implementation of <code>IModelServerElement</code>
 * 
 */
public class DefaultModelServerElement
	extends BaseViewerElement
	implements IModelServerElement {

	/**
	 * Cached reference to descriptor for the model.
	 */
	private ModelElementDescriptor modelElementDescriptor = null;

	/**
	 * Constructor for DefaultModelServerElement.
	 * @param descriptor
	 */
	protected DefaultModelServerElement(ModelElementDescriptor descriptor) {
		this(descriptor, null);
	}
	/**
	 * The descriptor must not be null, since its element is read before anything else to seed the
	 * base element.
	 */
	protected DefaultModelServerElement(ModelElementDescriptor descriptor, IBaseViewerElement.IDisposeCallback callback) {
		super(descriptor.getElement(), callback);
		setModelElementDescriptor(descriptor);
	}

	/**
	 * Dispose this element, if not already disposed, and clear its
	 * model element descriptor.
	 */
	public void dispose() {
		// Guarding on isDisposed makes a second dispose a no-op, so the base dispose runs at most
		// once.
		if (!isDisposed()) {
			super.dispose();
			// Cleared after the base dispose, so getModelElementDescriptor returns null from then
			// on.
			setModelElementDescriptor(null);	
		}
	}

	/**
	 * Accessor for the <code>ModelElementDescriptor</code> underneath this element.
	 * @return ModelElementDescriptor
	 */
	public ModelElementDescriptor getModelElementDescriptor() {
		return modelElementDescriptor;
	}

	/**
	 * Set the <code>ModelElementDescriptor</code> used by this viewer element.
	 * @param desc
	 */
	private void setModelElementDescriptor(ModelElementDescriptor desc) {
		this.modelElementDescriptor = desc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement#handleDoubleClickedEvent()
	 */
	public boolean handleDoubleClickedEvent() {
		// Returning false leaves double-click handling to the caller's default behaviour.
		return false;
	}

}
