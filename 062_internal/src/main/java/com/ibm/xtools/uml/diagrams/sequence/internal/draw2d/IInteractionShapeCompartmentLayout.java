package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineConstraint;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineConstraintListener;

/**
 * The layout of a compartment holding lifelines: it keeps the lifeline
 * constraints (the parts, such as interaction occurrences, that hide the
 * stems of the lifelines they cover) and tells its listeners when one is
 * added, removed or moved.
 */
public interface IInteractionShapeCompartmentLayout {

	/**
	 * Adds a constraint.
	 * 
	 * @param constraint the constraint
	 */
	public void addConstraint(ILifelineConstraint constraint);

	/**
	 * Removes a constraint.
	 * 
	 * @param constraint the constraint
	 */
	public void removeConstraint(ILifelineConstraint constraint);

	/**
	 * Tells the layout that a constraint's part moved.
	 * 
	 * @param constraint the constraint
	 */
	public void constraintMoved(ILifelineConstraint constraint);

	/**
	 * Adds a listener to the constraints.
	 * 
	 * @param listener the listener
	 */
	public void addLifelineConstraintListener(
			ILifelineConstraintListener listener);

	/**
	 * Removes a listener to the constraints.
	 * 
	 * @param listener the listener
	 */
	public void removeLifelineConstraintListener(
			ILifelineConstraintListener listener);
}
