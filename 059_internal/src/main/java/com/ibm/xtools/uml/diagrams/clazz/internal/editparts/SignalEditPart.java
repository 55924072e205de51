package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassSortFilterEditPolicy;

/**
 * The edit part for a 'signal'
 * 
 */
public class SignalEditPart extends ClassifierEditPart {

	/**
	 * @param view
	 *            The view being edited.
	 */
	public SignalEditPart(IShapeView view) {
		// Adds the class sort/filter policy beyond what ClassifierEditPart installs.
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SortFilterPolicy", new ClassSortFilterEditPolicy());
	}



}
