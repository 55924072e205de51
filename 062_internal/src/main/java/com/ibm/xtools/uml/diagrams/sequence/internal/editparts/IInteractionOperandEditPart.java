package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Interaction Operand Interface to get the Guard
 */
public interface IInteractionOperandEditPart
    extends IGraphicalEditPart {

    /**
     * @return The Guard
     */
    public String getGuard();

    /**
     * Set the guard.
     */
    public void setGuard(String guard);
}
