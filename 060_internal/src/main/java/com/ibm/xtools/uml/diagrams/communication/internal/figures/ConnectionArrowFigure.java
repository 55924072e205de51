package com.ibm.xtools.uml.diagrams.communication.internal.figures;

import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;

import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Short arrow drawn beside a connection, lying along the connection segment nearest to this
 * figure's centre.
 */
public class ConnectionArrowFigure
        extends Figure {

    /** Line width of the arrow. */
    private static int DEFAULT_ARROW_LINE_WIDTH = 1;

    /** Default size for the arrow head. */
    private static int ARROW_SCALE = 260;

    /**
     * Half the arrow scale is used as the head's half-width, so the head is twice as long as it is
     * wide (260 by 130).
     */
    private static int ARROW_SCALE_DIV2 = ARROW_SCALE / 2;

    /** Line length for this figure. */
    private static int LINE_LENGTH = 950;

    /**
     * Half the line length; the line runs this far to each side of the figure centre (475 each
     * way, 950 in all).
     */
    private static int LINE_LENGTH_DIV2 = LINE_LENGTH / 2;

    // The endpoints of the arrow line.
    private PointList thePoints = new PointList();

    private PolylineDecoration theArrow2 = new PolylineDecoration();

    private Point myStart = new Point();

    private Point myEnd = new Point();

    public ConnectionArrowFigure() {
        // The square is sized so a line of LINE_LENGTH plus its arrow head fits in any direction.
        Dimension theDim = new Dimension(LINE_LENGTH + ARROW_SCALE, LINE_LENGTH + ARROW_SCALE);
        setPreferredSize(theDim);
        setSize(theDim);
    }

    /** Set the end kind. */
    public void setEndKind(Set theKeywordList) {
        setEndKind2(InteractionUtil.getKind(theKeywordList));
    }

    /** Set the end kind. */
    protected void setEndKind2(int theKind) {
        // theKind is not used; every kind gets the same open arrow head.
        setAppearance();
    }

    protected void setAppearance() {
        // Triangle template with its tip at the origin, closed back to the tip, so points 0..3 are
        // tip, one side, the other side, tip.
        PointList pl = new PointList();
        pl.addPoint(0, 0);
        pl.addPoint(-1, -1);
        pl.addPoint(-1, 1);
        pl.addPoint(0, 0);
        theArrow2.setTemplate(pl);
        theArrow2.setScale(ARROW_SCALE, ARROW_SCALE_DIV2);
    }

    // Paint the line and the two sides of the arrow head.
    public void paint(Graphics graphics) {
        // setArrowColor reads the parent's colour, so this figure must already have a parent
        // before it paints.
        super.paint(graphics);
        setArrowColor(true); // do equals check
        PointList thePnts = getArrowOutlinePoints();
        PointList theLinePnts = getLinePoints();

        graphics.setLineWidth(DEFAULT_ARROW_LINE_WIDTH);
        graphics.drawLine(theLinePnts.getFirstPoint(), theLinePnts.getLastPoint());
        // Only the two sides of the head are drawn (tip to point 1, point 2 to tip), which leaves
        // the head open.
        graphics.drawLine(thePnts.getFirstPoint(), thePnts.getPoint(1));
        graphics.drawLine(thePnts.getPoint(2), thePnts.getLastPoint());
    }

    /** Reset the point list. */
    public void resetThePoints(PointList connPnts, Point pntRecieveEnd) {
        // The colour is always reset here; paint skips the reset when the colour already matches.
        setArrowColor(false); // no equals check
        Rectangle cl = getBounds();
        Point pntCenter = cl.getCenter();
        // Uses the connection segment nearest this figure's centre, so the arrow follows the part
        // of the connection it sits next to.
        List theSegs = FigureUtilities.getLineSegments(connPnts);

        LineSeg theSeg = FigureUtilities.getNearestSegment(theSegs, pntCenter.x, pntCenter.y);
        Point pOrig = theSeg.getOrigin();
        Point pTerm = theSeg.getTerminus();

        // The arrow head points toward whichever end of the segment is nearer the receiving end.
        boolean bArrowAtOrig = pOrig.getDistance(pntRecieveEnd) > pTerm.getDistance(pntRecieveEnd);

        if (theSeg.isHorizontal()) {

            // myStart is kept on the segment-origin side of the centre, so start to end follows
            // the segment's direction.
            if (pOrig.x < pTerm.x) {
                myStart.setLocation(pntCenter.x - LINE_LENGTH_DIV2, pntCenter.y);
                myEnd.setLocation(pntCenter.x + LINE_LENGTH_DIV2, pntCenter.y);
            } else {
                myEnd.setLocation(pntCenter.x - LINE_LENGTH_DIV2, pntCenter.y);
                myStart.setLocation(pntCenter.x + LINE_LENGTH_DIV2, pntCenter.y);
            }
        }
        // If the segment is vertical - compute new endpoints
        else if (theSeg.isVertical()) {
            // Same rule as the horizontal case, with y in place of x.
            if (pOrig.y > pTerm.y) {
                myStart.setLocation(pntCenter.x, pntCenter.y + LINE_LENGTH_DIV2);
                myEnd.setLocation(pntCenter.x, pntCenter.y - LINE_LENGTH_DIV2);
            } else {
                myEnd.setLocation(pntCenter.x, pntCenter.y + LINE_LENGTH_DIV2);
                myStart.setLocation(pntCenter.x, pntCenter.y - LINE_LENGTH_DIV2);
            }
        }
        // If the segment is a diagonal - compute the new endpoints.
        else {
            myStart.setLocation(pntCenter.x, pntCenter.y);
            myEnd.setLocation(pntCenter.x, pntCenter.y);
            // atan gives an angle between -90 and 90 degrees, so x1 is never negative; the
            // translation signs below choose the direction.
            double slope = theSeg.slope();
            double theTheta = Math.atan(slope);

            int r = LINE_LENGTH_DIV2;
            // Example: a slope of 1 gives about 45 degrees, so x1 = y1 = (int)(475 * 0.707) = 335.
            int x1 = (int) (r * Math.cos(theTheta));

            int y1 = (int) (r * Math.sin(theTheta));

            // When the origin is to the right of the terminus, start moves by +x1, otherwise by
            // -x1; the y comparison does not change the result.
            if (pOrig.x > pTerm.x && pOrig.y > pTerm.y) {
                myStart.translate(x1, y1);
                myEnd.translate(-x1, -y1);
            } else if (pOrig.x > pTerm.x && pOrig.y < pTerm.y) {
                myStart.translate(x1, y1);
                myEnd.translate(-x1, -y1);
            } else if (pOrig.x < pTerm.x && pOrig.y > pTerm.y) {
                myStart.translate(-x1, -y1);
                myEnd.translate(x1, y1);
            } else {
                myStart.translate(-x1, -y1);
                myEnd.translate(x1, y1);
            }
        } // end diagonal segment

        // The reference point is the tail and the head is placed at the other end, so the head
        // points away from the tail.
        Point theRefPnt = bArrowAtOrig ? myStart : myEnd;
        Point theRefPnt2 = bArrowAtOrig ? myEnd : myStart;

        Point theArrEnd = theRefPnt2.getCopy();
        theArrow2.setLocation(theArrEnd);
        theArrow2.setReferencePoint(theRefPnt);

        // Set the line points
        PointList pt = new PointList();
        pt.addPoint(myStart);
        pt.addPoint(myEnd);
        setPoints2(pt);
    }

    /** Set the line points. */
    protected void setPoints2(PointList points) {
        thePoints = points;
    }

    /** Get the points. */
    private PointList getLinePoints() {
        return thePoints;
    }

    /** Get the arrow head points. */
    private PointList getArrowOutlinePoints() {
        return theArrow2.getPoints();
    }

    /**
     * Returns the minimum size of the figure, which is the line length in both directions,
     * regardless of the hints.
     * 
     * @return The minimum size of the figure.
     */
    public Dimension getMinimumSize(int wHint,
            int hHint) {
        return new Dimension(LINE_LENGTH, LINE_LENGTH);
    }

    /** Set the arrow color to match that of the line. */
    private void setArrowColor(boolean bCheck) {
        // getParent() is not null-checked; this figure must have a parent before it paints or is
        // reset.
        Color theColor = getParent().getForegroundColor();
        Color arrowColor = getForegroundColor();
        if (bCheck && theColor.equals(arrowColor)) {
            // Do nothing
        } else {
            setForegroundColor(theColor);
            setBackgroundColor(getForegroundColor());
        }
    }
}
