package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A node figure drawn as a circle (an ellipse filling its bounds), whose
 * connections end on the outline.
 */
public class CircleNodeFigure
	extends NodeFigure
	implements IOvalAnchorableFigure {

	/**
	 * Creates a circle figure.
	 */
	public CircleNodeFigure() {
		super();
	}

	/**
	 * The oval is the bounds shrunk by the line width.
	 */
	public Rectangle getOvalBounds() {
		// Shrinking by one on each side keeps the outline inside the bounds.
		return getBounds().getCopy().shrink(1, 1);
	}

	/**
	 * Fills and outlines the oval.
	 */
	protected void paintFigure(Graphics g) {
		Rectangle r = getOvalBounds();
		// drawOval covers one pixel more than the width and height, so the rectangle is made one
		// smaller to stay within the oval bounds.
		r.width--;
		r.height--;
		if (isOpaque())
			g.fillOval(r);
		g.drawOval(r);
	}

	/**
	 * Connections end on the oval.
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		// Every anchor follows the oval, whatever point is asked for.
		return new OvalAnchor(this);
	}
}
