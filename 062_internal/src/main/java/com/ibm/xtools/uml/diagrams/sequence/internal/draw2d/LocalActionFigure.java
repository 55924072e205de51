package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.RectangleFigure;

/**
 * @canBeSeenBy %level1
 *  
 */
public class LocalActionFigure
        extends RectangleFigure {

    /**
     * Creates a non-opaque rectangle with yellow background and blue foreground.
     */
    public LocalActionFigure() {
        // The figure is not opaque, so the yellow background is not painted by default.
        super();
        setBackgroundColor(ColorConstants.yellow);
        setForegroundColor(ColorConstants.blue);
        setOpaque(false);
    }

}
