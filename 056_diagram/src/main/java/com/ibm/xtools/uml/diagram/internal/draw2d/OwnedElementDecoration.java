package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;

/**
 * A decoration for owned element association. The ownedElement decoration looks like a circle with a
 * cross inside it.
 * 
 * 
 */
public class OwnedElementDecoration
		extends Polyline
		implements RotatableDecoration {

	public static final PointList CROSS_TIP = new PointList();
	/**
	 * Half length of each cross arm; for example, at an identity map mode each arm spans 4 units
	 * on both sides of the centre, 8 in total.
	 */
	private static final int CROSS_RADIUS = MapMode.DPtoLP(4);

	static {
		// Outline of cross tip template
		CROSS_TIP.addPoint(-1, 1);
		// The template is only two points; the visible circle and cross are drawn in outlineShape,
		// and these points serve as the anchor outline.
		CROSS_TIP.addPoint(-1, -1);
	}
	private Point location = new Point();
	/**
	 * Shared static list; it is only read here, so all instances can use the same template.
	 */
	private PointList crossTemplate = CROSS_TIP;
	private Transform transform = new Transform();

	public OwnedElementDecoration() {
		// Template dimensions
		setScale(MapMode.DPtoLP(8), MapMode.DPtoLP(8));
	}

	/*
	 * @see Shape#outlineShape(Graphics)
	 */
	public void outlineShape(Graphics g) {
		// draw circle
		Rectangle r = new Rectangle(getBounds());
		Point ptCenter = r.getCenter();

		Rectangle ovalRect = getRecForOval(ptCenter);
		// Shrunk by one device unit on each side so the pen stroke stays within the oval bounds.
		ovalRect.expand(-1 * MapMode.DPtoLP(1), -1 * MapMode.DPtoLP(1));
		g.fillOval(ovalRect);
		g.drawOval(ovalRect);

		// draw cross inside the circle
		g.drawLine(ptCenter.x - CROSS_RADIUS, ptCenter.y, ptCenter.x + CROSS_RADIUS, ptCenter.y);
		g.drawLine(ptCenter.x, ptCenter.y - CROSS_RADIUS, ptCenter.x, ptCenter.y + CROSS_RADIUS);
	}

	/**
	 * @return the bounds of the decoration (some extra bounds for parent's rectangle
	 */
	public Rectangle getBounds() {
		// bounds of parents rectangle
		Rectangle rBox = super.getBounds();
		Point ptCenter = rBox.getCenter();

		// Widens the bounds to cover the 18-unit circle around the centre, since the polyline
		// points alone are far smaller.
		rBox.union(getRecForOval(ptCenter));

		return rBox;
	}

	private Rectangle getRecForOval(Point pt) {
		// A square 18 device units wide, centred on pt.
		return new Rectangle(pt.x - MapMode.DPtoLP(9), pt.y - MapMode.DPtoLP(9), MapMode.DPtoLP(18), MapMode.DPtoLP(18));
	}

	/**
	 * Sets the reference point of this decoration
	 * 
	 * @param p
	 *            the reference point to which this decoration should be aimed
	 */
	public void setReferencePoint(Point p) {
		// Shared scratch Point; the angle is computed at once so later users of SINGLETON do not
		// disturb it.
		Point pt = Point.SINGLETON;

		pt.setLocation(p);
		// Gives location minus p, the direction from the reference point back to the decoration.
		pt.negate().translate(location);
		setRotation(Math.atan2(pt.y, pt.x));
	}

	public PointList getPoints() {
		// Since we are doing everything on the fly, we need this mutator
		// to return the anchoring points generated from the template.

		return getAnchorOutlinePoints();
	}

	/**
	 * Returns the anchoring points of the decoration. The template geometry is generated and then
	 * transformed according to the appropriate reference point.
	 * 
	 * @see org.eclipse.draw2d.geometry.PointList
	 * @return PointList of the transformed template points.
	 */
	private PointList getAnchorOutlinePoints() {
		// Points are built lazily; every setter clears them, so an empty list means the transform
		// changed.
		if (super.getPoints().size() == 0) {
			for (int i = 0; i < crossTemplate.size(); i++) {
				addPoint(transform.getTransformed(crossTemplate.getPoint(i)));
			}
		}

		return super.getPoints();
	}

	/**
	 * Moves the decoration to the given point.
	 */
	public void setLocation(Point p) {
		removeAllPoints();
		// Clearing cached bounds forces them to be recomputed from the new points.
		bounds = null;
		location.setLocation(p);
		transform.setTranslation(p.x, p.y);
	}

	/**
	 * Sets the scale of the decoration template.
	 * 
	 * @param x
	 *            the horizontal scale
	 * @param y
	 *            the vertical scale
	 */
	public void setScale(double x, double y) {
		removeAllPoints();
		bounds = null;
		transform.setScale(x, y);
	}

	/**
	 * Sets the rotation angle of the decoration.
	 */
	private void setRotation(double angle) {
		removeAllPoints();
		bounds = null;
		transform.setRotation(angle);
	}

}
