/*
 * Shows one template parameter as a list item; it adds nothing to the decorated list item it
 * extends, so display and editing come from there.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;

/**
 * The Template compartment item edit part.
 * 
 */
public class TemplateParameterListItemCompartmentEditPart
		extends DecoratedListItemCompartmentEditPart {

	/**
	 * @param view
	 */
	public TemplateParameterListItemCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

}
