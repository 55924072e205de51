package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * The edit part for a 'primitive type'.
 * 
 */
public class PrimitiveTypeEditPart extends ClassifierEditPart {

	/**
	 * @param view
	 *            The view being edited.
	 */
	public PrimitiveTypeEditPart(IShapeView view) {
		// Adds no behaviour; it only creates a ClassifierEditPart for a primitive type view.
		super(view);
	}

}
