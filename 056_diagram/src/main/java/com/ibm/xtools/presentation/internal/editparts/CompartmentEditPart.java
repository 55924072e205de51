package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a compartment: a part of a shape that shows one aspect
 * of its element (its name, a list of features, nested shapes).
 */
public abstract class CompartmentEditPart
	extends GraphicalEditPart {

	/**
	 * Creates an edit part for a compartment view.
	 * 
	 * @param view the view
	 */
	public CompartmentEditPart(IView view) {
		// Everything except selection comes from GraphicalEditPart.
		super(view);
	}

	/**
	 * A compartment is not selected on its own: selecting it selects the
	 * shape.
	 */
	public boolean isSelectable() {
		return false;
	}
}
