package com.ibm.xtools.gef.internal.figure.geometry;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * A line segment between two points, with the geometry that connection
 * routing and anchoring need.
 */
public class LineSeg {

	/** Start of the segment. */
	private final Point origin;

	/** End of the segment. */
	private final Point terminus;

	/**
	 * Creates a segment.
	 * 
	 * @param origin the start point
	 * @param terminus the end point
	 */
	public LineSeg(Point origin, Point terminus) {
		// Points are copied in and out, so callers that change their points never change the
		// segment.
		this.origin = origin.getCopy();
		this.terminus = terminus.getCopy();
	}

	/**
	 * @return a copy of the start point
	 */
	public Point getOrigin() {
		return origin.getCopy();
	}

	/**
	 * @return a copy of the end point
	 */
	public Point getTerminus() {
		return terminus.getCopy();
	}

	/**
	 * @return <code>true</code> if the segment runs horizontally
	 */
	public boolean isHorizontal() {
		return origin.y == terminus.y;
	}

	/**
	 * @return <code>true</code> if the segment runs vertically
	 */
	public boolean isVertical() {
		return origin.x == terminus.x;
	}

	/**
	 * Returns the slope (rise over run, y growing downwards).
	 * 
	 * @return the slope; infinite for a vertical segment
	 */
	public double slope() {
		double dx = terminus.x - origin.x;
		double dy = terminus.y - origin.y;
		// A vertical segment's infinite slope takes the sign of dy. A zero-length segment gives
		// positive infinity.
		if (dx == 0)
			return dy >= 0 ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
		return dy / dx;
	}

	/**
	 * @return the segment's length
	 */
	public double length() {
		return origin.getDistance(terminus);
	}

	/**
	 * Returns the shortest distance from a point to this segment.
	 * 
	 * @param x x of the point
	 * @param y y of the point
	 * @return the distance
	 */
	public double distanceToPoint(int x, int y) {
		double dx = terminus.x - origin.x;
		double dy = terminus.y - origin.y;
		double len2 = dx * dx + dy * dy;
		// t is the point's projection as a fraction of the segment, clamped to it. A zero-length
		// segment uses its origin. E.g. (0,0) to (10,0) with point (13,4): t = 1.3 becomes 1, and
		// the distance to (10,0) is 5.
		double t = len2 == 0 ? 0
			: ((x - origin.x) * dx + (y - origin.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		double px = origin.x + t * dx - x;
		double py = origin.y + t * dy - y;
		return Math.sqrt(px * px + py * py);
	}

	/**
	 * Tells whether a point lies on the segment.
	 * 
	 * @param p the point
	 * @param tolerance the largest distance still counted as on it
	 * @return <code>true</code> if it does
	 */
	public boolean containsPoint(Point p, int tolerance) {
		return distanceToPoint(p.x, p.y) <= tolerance;
	}

	/**
	 * Intersects the infinite lines through this and another segment.
	 * 
	 * @param other the other segment
	 * @return the intersection, or <code>null</code> if the lines are
	 *         parallel
	 */
	public Point intersectLines(LineSeg other) {
		double x1 = origin.x, y1 = origin.y, x2 = terminus.x, y2 = terminus.y;
		double x3 = other.origin.x, y3 = other.origin.y;
		double x4 = other.terminus.x, y4 = other.terminus.y;
		// den is zero for parallel or collinear lines, and also when either segment has zero
		// length.
		double den = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
		if (den == 0)
			return null;
		double a = x1 * y2 - y1 * x2;
		double b = x3 * y4 - y3 * x4;
		return new PrecisionPoint((a * (x3 - x4) - (x1 - x2) * b) / den, (a
			* (y3 - y4) - (y1 - y2) * b)
			/ den);
	}

	/**
	 * Tells whether two points lie in the same direction from the origin
	 * along this segment's line.
	 * 
	 * @param p1 a point
	 * @param p2 another point
	 * @return <code>true</code> if both project onto the same side of the
	 *         origin
	 */
	public boolean isOnSameSide(Point p1, Point p2) {
		double dx = terminus.x - origin.x;
		double dy = terminus.y - origin.y;
		double d1 = (p1.x - origin.x) * dx + (p1.y - origin.y) * dy;
		double d2 = (p2.x - origin.x) * dx + (p2.y - origin.y) * dy;
		// A point projecting exactly onto the origin counts as on either side. For a zero-length
		// segment every pair does.
		return d1 * d2 >= 0;
	}
}
