package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

/**
 * Interface for Lifeline Constraints continers to specify thats method to call to get edit parts
 * constrints and to allow them to know when operands moved.
 *  
 */
public interface IConstraintEditPart {

    /**
     * @return Gets the lifeline constraint object
     */
    public ILifelineConstraint getConstraint();

    /**
     * @param cons The lifeline constraint
     */
    public void constraintMoved(ILifelineConstraint cons);
}
