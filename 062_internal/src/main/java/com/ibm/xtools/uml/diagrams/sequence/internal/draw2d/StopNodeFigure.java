package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Stop node figure class
 */
public class StopNodeFigure
    extends Figure {

    /**
     * Side extent in logical units.
     */
    public static int SIDE_EXTENT = 530;

    /**
     * @return The fixed size of this figure, regardless of the hints
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // Width and height are both SIDE_EXTENT whatever the hints are, so layouts always get a
        // 530 by 530 square unless the static field is changed.
        return new Dimension(SIDE_EXTENT, SIDE_EXTENT);
    }

    /**
     * Overrides method to return same value as preferred size.
     */
    public Dimension getMaximumSize() {
        return new Dimension(SIDE_EXTENT, SIDE_EXTENT);
    }

    /**
     * Overrides method to return same value as preferred size.
     */
    public Dimension getMinimumSize(int wHint, int hHint) {
        return new Dimension(SIDE_EXTENT, SIDE_EXTENT);
    }

    /**
     * Draws the stop symbol as a cross over the client area.
     */
    protected void paintClientArea(Graphics graphics) {
        super.paintClientArea(graphics);
        Rectangle r = getClientArea();
        // The two diagonals run corner to corner of the client area, so the cross scales with any
        // border insets rather than the full bounds.
        graphics.drawLine(r.getTopLeft(), r.getBottomRight());
        graphics.drawLine(r.getBottomLeft(), r.getTopRight());
    }
}
