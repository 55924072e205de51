package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a list item that can hold nested items.
 */
public class NesteableListItemCompartmentEditPart
	extends ListItemCompartmentEditPart {

	/**
	 * Creates an edit part for an item view.
	 * 
	 * @param view the view
	 */
	public NesteableListItemCompartmentEditPart(IView view) {
		// Behaves exactly as a list item; only the type differs.
		super(view);
	}
}
