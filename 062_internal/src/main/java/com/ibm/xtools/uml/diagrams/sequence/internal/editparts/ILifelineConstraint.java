package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A constraint object which is used in the lifeline hide/expand
 * algorithm.
 */
public interface ILifelineConstraint {
	/**
	 * Returns the edit part associated with this constraint.
	 * @return the edit part of the constraint
	 */
	IGraphicalEditPart getEditPart();
	
	/**
	 * Add a child constraint to the list of children.
	 * @param constraint the child constraint to add
	 */
	void addChildConstraint(ILifelineConstraint constraint);
	
	/**
	 * Remove a child constraint from the list of children.
	 * @param constraint the child constraint to be removed.
	 */
	void removeChildConstraint(ILifelineConstraint constraint);
	
	/**
	 * Called by a child constraint when the child has moved.
	 * @param constraint the child constraint that has moved 
	 */
	void childConstrainedMoved(ILifelineConstraint constraint);
	
	/**
	 * Returns a rectangle which represents the shape of the constraint.
	 * @param lifelinefigure the underlying shape for the constraint used to specify 
	 * 			bounds information
	 * @return rect the region spanned by the constraint
	 */
	Rectangle getConstraint(ILifelineFigure lifelinefigure);
	
	/**
	 * Returns a list of the children constraints.
	 * @return list of children constraints
	 */
	List getChildren();
	
	/**
	 * Returns the parent constraint.
	 * @return the parent constraint
	 */
	ILifelineConstraint getParentConstraint();
	
	/**
	 * Setter for the parent constraint
	 * @param constraint the new parent constraint
	 */
	void setParentConstraint(ILifelineConstraint constraint);
	
	/**
	 * Determines if the constraint covers and hides the given lifeline. 
	 * @param lifelineEditPart the lifeline to be tested.
	 * @return true if the given lifeline is covered by the constraint.
	 */
	boolean hidesLifeline(LifelineEditPart lifelineEditPart);
}
