package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

/**
 * A {@link ILifelineConstraint} objects will interact
 * with {@link LifelineEditPart} objects via this 
 * listener interface.
 */
public interface ILifelineConstraintListener {
	
	/**
	 * This method will be called by a constraint when a move
	 * operation should be performed on a lifeline.
	 * 
	 * @param constraint the constraint for which the move
	 * 		  operation is being performed.
	 */
	void constraintmoved(ILifelineConstraint constraint);
	
	/**
	 * This method will be called when a constraint is added
	 * to a list of constraints.
	 * @param constraint the constraint that was added to
	 * 		  the list.
	 */
	void constraintAdded(ILifelineConstraint constraint);
	
	/**
	 * This method will be called when a constraint is removed
	 * from a list of constraints.
	 * @param constraint the constraint that was removed from
	 * 		  the list.
	 */
	void constraintRemoved(ILifelineConstraint constraint);
	
}
