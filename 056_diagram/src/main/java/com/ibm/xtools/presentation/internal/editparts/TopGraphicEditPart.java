package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a top-level graphic (a shape) as opposed to the
 * compartments and labels inside it.
 */
public abstract class TopGraphicEditPart
	extends GraphicalEditPart {

	/**
	 * Creates an edit part for a view.
	 * 
	 * @param view the view
	 */
	public TopGraphicEditPart(IView view) {
		super(view);
	}
}
