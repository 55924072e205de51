package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Interface for the Lifeline Edit Part
 */
public interface ILifeline
    extends IGraphicalEditPart {

    /**
     * @return The Gets the previous lifeline.
     */
    public ILifeline getPreviousLifeline();

    /**
     * @return The next lifeline.
     */
    public ILifeline getNextLifeline();

    /**
     * @return True if this lifeline is the first lifeline in the list.
     */
    public boolean isFirstLifeline();

    /**
     * @return True if this lifeline is the last lifeline in the list.
     */
    public boolean isLastLifeline();

    /**
     * @return The delta distance.
     */
    public int getDeltaDistance();

    /**
     * Set the delta distance.
     */
    public void setDeltaDistance(int deltaDistance);

    /**
     * set the next lifeline.
     */
    public void setNextLifeline(ILifeline nextLifeline);

    /**
     * Set the previous lifeline.
     */
    public void setPreviousLifeline(ILifeline previousLifeline);
    
    /**
     * @return The calculated X location of this lifeline.
     */
    public int calculatedXlocation();
}
