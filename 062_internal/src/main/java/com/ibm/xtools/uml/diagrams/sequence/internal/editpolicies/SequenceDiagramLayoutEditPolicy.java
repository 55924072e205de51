package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;

/**
 * LayoutEditPolicy which is used to override default ResizeableEditPolicy,
 * installed on lifeline edit parts.
 * 
 * 
 */
public class SequenceDiagramLayoutEditPolicy
	extends XYLayoutEditPolicy {

	/**
	 * Overridden to return a LifelineResizableEditPolicy, if child editpart is a
	 * lifeline.
	 * 
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(org.eclipse.gef.EditPart)
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {

		// Lifelines get their own resize policy instead of the default one.
		if (child instanceof LifelineEditPart)
			return new LifelineResizableEditPolicy();

		return super.createChildEditPolicy(child);
	}

	/**
	 * This adds no behavior and only delegates to the superclass.
	 */
	protected Command createAddCommand(EditPart childEditPart, Object constraint) {

		return super.createAddCommand(childEditPart, constraint);

	}
}
