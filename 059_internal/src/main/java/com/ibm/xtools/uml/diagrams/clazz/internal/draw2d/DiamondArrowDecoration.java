package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Transform;

/**
 * Draws a rotated, scaled arrow polyline with a diamond polygon at its tip.
 */
public class DiamondArrowDecoration
	extends DiamondArrowShape
	implements RotatableDecoration {

	/**
	 * The default tip for the arrow-head.
	 */
	public static final PointList ARROW_TIP = new PointList();

	/**
	 * The default tip for the diamond-tip.
	 */
	public static final PointList DIAMOND_TIP = new PointList();

	static {
		// Unit template points; the transform scales them by 10 x 5, so (-3, 1) becomes (-30, 5)
		// before rotation and translation.
		ARROW_TIP.addPoint(-3, 1);
		ARROW_TIP.addPoint(-2, 0);
		ARROW_TIP.addPoint(-3, -1);
		
		DIAMOND_TIP.addPoint(0, 0);
		DIAMOND_TIP.addPoint(-1, 1);
		DIAMOND_TIP.addPoint(-2, 0);
		DIAMOND_TIP.addPoint(-1, -1);
	}

	private Point location;

	/**
	 * The template for the arrow part of this decoration. It is
	 * translated, scaled and rotated to produce the desired arrow.
	 */
	private PointList arrowTemplate = ARROW_TIP;
	
	private Transform transform;
	
	/**
	 * The template for the diamond part of this decoration. It is
	 * translated, scaled and rotated to produce the desired diamond.
	 */
	private PointList diamondTemplate = DIAMOND_TIP;

	/**
	 * Creates a filled diamond arrow decoration.
	 */
	public DiamondArrowDecoration() {
		super();
		location = new Point();
		transform = new Transform();
		setScale(10, 5);
		setFill(true);
	}

	/**
	 * @see org.eclipse.draw2d.Polyline#getPoints()
	 */
	public PointList getPoints() {
		// Points are built lazily from the template; every setter clears them so the next call
		// rebuilds them with the current transform.
		if (super.getPoints().size() == 0) {
			for (int i = 0; i < arrowTemplate.size(); i++) {
				addPoint(transform.getTransformed(arrowTemplate.getPoint(i)));
			}
		}
		return super.getPoints();
	}
	
	protected PointList getDiamondOutlinePoints() {
		if (super.getDiamondOutlinePoints().size() == 0) {
			for (int i = 0; i < diamondTemplate.size(); i++) {
				addDiamondOutlinePoint(transform.getTransformed(diamondTemplate.getPoint(i)));
			}
		}
		return super.getDiamondOutlinePoints();
	}

	/**
	 * @see org.eclipse.draw2d.RotatableDecoration#setLocation(org.eclipse.draw2d.geometry.Point)
	 */
	public void setLocation(
			Point p) {
		removeAllPoints();
		// Clearing bounds makes getBounds recompute from the rebuilt points.
		bounds = null;
		location.setLocation(p);
		transform.setTranslation(p.x, p.y);
	}

	/**
	 * Sets the internal polygon template for the arrow shape. Both the tip of
	 * the arrow and also the tip of the diamond decoration need to be set.
	 * 
	 * @param pl1
	 *            a Point List containing the shape template for the arrow shape
	 * @param pl2
	 *            a Point List containing the shape template for the diamond
	 *            shape
	 */
	protected void setTemplate(
			PointList pl1,
			PointList pl2) {
		erase();
		arrowTemplate = pl1;
		diamondTemplate = pl2;
		removeAllPoints();
		bounds = null;
		repaint();
	}

	/**
	 * Sets the scale of the decoration.
	 */
	public void setScale(
			double scaleX,
			double scaleY) {
		removeAllPoints();
		bounds = null;
		transform.setScale(scaleX, scaleY);
	}

	/**
	 * @see org.eclipse.draw2d.RotatableDecoration#setReferencePoint(org.eclipse.draw2d.geometry.Point)
	 */
	public void setReferencePoint(
			Point ref) {
		// Point.SINGLETON is a shared scratch point; it holds a value only until the next call.
		Point pt = Point.SINGLETON;
		pt.setLocation(ref);
		// Vector from ref to location; atan2 turns it into a rotation angle in radians.
		pt.negate().translate(location);
		setRotation(Math.atan2(pt.y, pt.x));
	}

	/**
	 * Sets the rotation of the decoration, in radians.
	 */
	private void setRotation(
			double rotation) {
		removeAllPoints();
		bounds = null;
		transform.setRotation(rotation);
	}
}
