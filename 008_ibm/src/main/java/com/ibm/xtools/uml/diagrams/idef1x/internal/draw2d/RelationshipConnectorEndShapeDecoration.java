package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;

/**
 * End decoration of a relationship connector: a filled 16 pixel circle whose placement depends on
 * the last segment's direction.
 */
public class RelationshipConnectorEndShapeDecoration extends Polyline implements RotatableDecoration {

    public static final PointList TEMPLATE_TIP = new PointList();
    /**
     * Half of the 16-pixel oval size used in getRecForOval.
     */
    private final static int CIRCLE_RADIUS = 8;

    static {
        // Two-point template, scaled and rotated by the transform into the decoration's points.
        TEMPLATE_TIP.addPoint(-1, 1);
        TEMPLATE_TIP.addPoint(-1, -1);
    }

    protected PolylineConnectionEx connector;
    private Point location = new Point();

    /**
     * Shares the static template and only reads it; changing the template would affect every
     * instance.
     */
    private PointList templatePts = TEMPLATE_TIP;

    private Transform transform = new Transform();

    /**
     * Constructs a RelationshipConnectorEndShapeDecoration with a default scale of 30 by 15.
     */
    public RelationshipConnectorEndShapeDecoration(PolylineConnectionEx cn) {
        // The scale is set before the connector is assigned; setScale only touches the transform
        // and points.
        setScale(30, 15);
        connector = cn;
    }

    // Draws the filled circle at the connector end
    public void outlineShape(Graphics graphics) {
        // force rectangle square
        Rectangle oval = getRecForOval(new Rectangle(getBounds()).getCenter());
        // Uses the line color as fill, so the circle looks solid.
        graphics.setBackgroundColor(graphics.getForegroundColor());
        graphics.fillOval(oval);
    }

    /**
     * @see org.eclipse.draw2d.Figure#getBounds()
     */
    public Rectangle getBounds() {
        Rectangle rect = super.getBounds();
        // The bounds are widened to include the circle, so repaint covers the whole decoration.
        rect.union(getRecForOval(rect.getCenter()));
        return rect;
    }

    // get rect which forces oval to be square
    private Rectangle getRecForOval(Point point) {
        // The default placement is centered vertically on the point and extends right; it is used
        // when the direction is -1 (diagonal).
        Rectangle oval = new Rectangle(point.x, point.y - 8, 16, 16);
        Point ptEnd = connector.getEnd();
        PointList pointList = connector.getPoints();
        // Needs at least two points on the connector; the direction comes from the last segment.
        int dir = getDirectionOfConnector(ptEnd, pointList.getPoint(pointList.size() - 2));
        if (dir == 0) {
            // Direction 0, coming from the north: the circle hangs below the point. Example: point
            // (100,50) gives oval (92,50,16,16).
            oval.setBounds(new Rectangle(point.x - 8, point.y, 16, 16));
        }
        if (dir == 1) {
            // Direction 1, coming from the east: the circle extends to the left of the point.
            oval.setBounds(new Rectangle(point.x - 16, point.y - 8, 16, 16));
        }
        if (dir == 2) {
            oval.setBounds(new Rectangle(point.x - 8, point.y - 16, 16, 16));
        }
        if (dir == 3) {
            oval.setBounds(new Rectangle(point.x, point.y - 8, 16, 16));
        }
        return oval;
    }

    /**
     * @see org.eclipse.draw2d.RotatableDecoration#setReferencePoint(Point)
     */
    public void setReferencePoint(Point ref) {
        // Calculate the relative point
        Point pRelRef = Point.SINGLETON;
        // Point.SINGLETON is shared scratch storage; the angle has to be taken before any other
        // code reuses it.
        pRelRef.setLocation(ref);
        // Gives location minus ref, the vector from the reference point to this decoration.
        pRelRef.negate().translate(location);
        // Figure out the angle of this relative reference.
        double angle = Math.atan2(pRelRef.y, pRelRef.x);
        setRotation(angle);
    }

    public PointList getPoints() {
        return getAnchorOutlinePoints();
    }

    private PointList getAnchorOutlinePoints() {
        // Points are rebuilt lazily after setLocation, setScale or setRotation have cleared them.
        if (super.getPoints().size() == 0) {
            for (int i = 0; i < templatePts.size(); i++) {
                addPoint(transform.getTransformed(templatePts.getPoint(i)));
            }
        }
        return super.getPoints();
    }

    /**
     * Sets the location reference point of the decoration.
     * 
     * @param p
     *            the new location.
     */
    public void setLocation(Point p) {
        // Clearing points and bounds forces both to be recomputed from the new transform.
        removeAllPoints();
        bounds = null;
        location.setLocation(p);
        transform.setTranslation(p.x, p.y);
    }

    /**
     * Sets the horizontal and vertical scaling factors of the decoration.
     * 
     * @param x
     *            the horizontal scaling factor.
     * @param y
     *            the vertical scaling factor.
     */
    public void setScale(double x, double y) {
        removeAllPoints();
        bounds = null;
        transform.setScale(x, y);
    }

    /**
     * Sets the angle of rotation of the decoration.
     * 
     * @param angle
     *            the angle of rotation in radians.
     */
    private void setRotation(double angle) {
        removeAllPoints();
        bounds = null;
        transform.setRotation(angle);
    }

    /**
     * From end point of linerouter determines the direction of end anchor point decoration
     * @param pt End point of linerouter
     * @param oe The point before the end point
     * @return Direction of end anchor point decoration, or -1 if
     * pt does not lie directly north, south, west or east of oe
     */
    private int getDirectionOfConnector(Point pt, Point oe) {

        // Codes: 0 when pt is below oe, 1 left of oe, 2 above oe, 3 right of oe. The y axis grows
        // downward.
        if (pt.x == oe.x && pt.y > oe.y)
            return 0;
        if (pt.y == oe.y && pt.x < oe.x)
            return 1;
        if (pt.x == oe.x && pt.y < oe.y)
            return 2;
        if (pt.y == oe.y && pt.x > oe.x)
            return 3;
        return -1;
    }

}
