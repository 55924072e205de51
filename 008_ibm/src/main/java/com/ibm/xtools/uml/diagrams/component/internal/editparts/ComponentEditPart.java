package com.ibm.xtools.uml.diagrams.component.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;

/**
 * The edit part of a UML2 component: drawn and edited like any classifier,
 * with its compartments.
 */
public class ComponentEditPart
	extends ClassifierEditPart {

	/**
	 * @param view the component's view
	 */
	public ComponentEditPart(IShapeView view) {
		// Components reuse the classifier edit part unchanged; this class only gives them a type
		// of their own.
		super(view);
	}
}
