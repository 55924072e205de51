package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An anchor on the outline of an oval: the point where the line from the
 * oval's centre towards the reference point leaves the oval.
 */
public class OvalAnchor
	extends AbstractConnectionAnchor {

	/**
	 * Creates an anchor on an oval figure.
	 * 
	 * @param owner the figure
	 */
	public OvalAnchor(IOvalAnchorableFigure owner) {
		super(owner);
	}

	/**
	 * Intersects the line from the centre to the reference with the oval.
	 */
	public Point getLocation(Point reference) {
		// The bounds are copied before translation so the owner's own oval bounds stay in local
		// coordinates.
		Rectangle r = ((IOvalAnchorableFigure) getOwner()).getOvalBounds()
			.getCopy();
		getOwner().translateToAbsolute(r);
		double a = r.width / 2.0;
		double b = r.height / 2.0;
		double cx = r.x + a;
		double cy = r.y + b;
		double dx = reference.x - cx;
		double dy = reference.y - cy;
		// A reference at the centre gives no direction, and a zero width or height would divide by
		// zero, so the centre is returned.
		if ((dx == 0 && dy == 0) || a == 0 || b == 0)
			return new PrecisionPoint(cx, cy);
		// This scales the offset onto the ellipse (x/a)²+(y/b)²=1. E.g. bounds 100x50 at (0,0) and
		// reference (150,25) give dx 100, t 0.5 and anchor (100,25).
		double t = 1.0 / Math.sqrt((dx * dx) / (a * a) + (dy * dy) / (b * b));
		return new PrecisionPoint(cx + dx * t, cy + dy * t);
	}

	/**
	 * The reference point is the oval's centre.
	 */
	public Point getReferencePoint() {
		Rectangle r = ((IOvalAnchorableFigure) getOwner()).getOvalBounds()
			.getCopy();
		getOwner().translateToAbsolute(r);
		return r.getCenter();
	}
}
