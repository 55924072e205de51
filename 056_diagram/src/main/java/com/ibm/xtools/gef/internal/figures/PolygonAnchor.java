package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;

/**
 * An anchor on the outline of a polygon: the intersection of the polygon
 * with the line from its centre to the reference point that lies nearest
 * the reference.
 */
public class PolygonAnchor
	extends AbstractConnectionAnchor {

	/**
	 * Creates an anchor on a polygon figure.
	 * 
	 * @param owner the figure
	 */
	public PolygonAnchor(IPolygonAnchorableFigure owner) {
		super(owner);
	}

	/**
	 * Returns the intersection nearest the reference, or the centre when the
	 * line doesn't cross the outline.
	 */
	public Point getLocation(Point reference) {
		PointList points = ((IPolygonAnchorableFigure) getOwner())
			.getPolygonPoints().getCopy();
		// The points are copied so the owner's own points stay in local coordinates.
		getOwner().translateToAbsolute(points);
		Point centre = points.getBounds().getCenter();
		// Fewer than two points give no edge, and a reference at the centre gives no direction.
		if (points.size() < 2 || centre.equals(reference))
			return centre;
		LineSeg ray = new LineSeg(centre, reference);
		Point best = null;
		double bestDistance = Double.MAX_VALUE;
		int n = points.size();
		for (int i = 0; i < n; i++) {
			// The modulo closes the polygon with the edge from the last point back to the first.
			LineSeg edge = new LineSeg(points.getPoint(i), points
				.getPoint((i + 1) % n));
			Point p = ray.intersectLines(edge);
			if (p != null && edge.containsPoint(p, 1)
				&& ray.isOnSameSide(p, reference)) {
				// A concave outline can be crossed several times, and the crossing nearest the
				// reference is the one facing it.
				double d = p.getDistance(reference);
				if (d < bestDistance) {
					bestDistance = d;
					best = p;
				}
			}
		}
		return best == null ? centre : best;
	}

	/**
	 * The reference point is the centre of the polygon's bounds.
	 */
	public Point getReferencePoint() {
		PointList points = ((IPolygonAnchorableFigure) getOwner())
			.getPolygonPoints().getCopy();
		getOwner().translateToAbsolute(points);
		Rectangle r = points.getBounds();
		return r.getCenter();
	}
}
