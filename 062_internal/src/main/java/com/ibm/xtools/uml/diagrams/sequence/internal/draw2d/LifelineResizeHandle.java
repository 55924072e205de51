package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.ResizeHandle;
import org.eclipse.swt.graphics.Cursor;

/**
 * @canBeSeenBy %level1
 *  
 */
public class LifelineResizeHandle extends ResizeHandle {

    /**
     * @param owner GraphicalEditPart
     * @param direction int
     */
    public LifelineResizeHandle(GraphicalEditPart owner, int direction) {
        super(owner, direction);
    }

    /**
     * @param owner GraphicalEditPart
     * @param direction int
     * @param relativeX double
     * @param relativeY double
     */
    public LifelineResizeHandle(GraphicalEditPart owner, int direction, double relativeX,
            double relativeY) {
        super(owner, direction);
        // The locator places the handle at the given fractions of the owner's figure bounds.
        setLocator(new LifelineRelativeLocator(owner.getFigure(), relativeX, relativeY));
    }

    /**
     * @param owner GraphicalEditPart
     * @param loc Locator
     * @param c Cursor
     */
    public LifelineResizeHandle(GraphicalEditPart owner, Locator loc, Cursor c) {
        super(owner, loc, c);
    }

    /** 
     * @see org.eclipse.gef.handles.AbstractHandle#createDragTracker()
     */
    protected DragTracker createDragTracker() {
        // With no drag tracker, this handle cannot start a drag.
        return null;
    }
}
