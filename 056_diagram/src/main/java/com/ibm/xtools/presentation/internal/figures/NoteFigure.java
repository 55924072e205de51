package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;

/**
 * The figure of a note (a comment or constraint): a rectangle with its top
 * right corner folded down.
 */
public class NoteFigure
	extends DefaultSizeNodeFigure {

	/** The size of the folded corner. */
	private static final int CORNER = MapMode.DPtoLP(10);

	/**
	 * Creates a note of the default size.
	 */
	public NoteFigure() {
		super(MapMode.DPtoLP(100), MapMode.DPtoLP(60));
	}

	/**
	 * @return the outline: the rectangle less the folded corner
	 */
	protected PointList getOutline() {
		Rectangle r = getBounds().getCopy();
		// Width and height are lessened by one, so the right and bottom lines fall inside the
		// bounds.
		r.width--;
		r.height--;
		PointList points = new PointList(6);
		points.addPoint(r.x, r.y);
		points.addPoint(r.right() - CORNER, r.y);
		points.addPoint(r.right(), r.y + CORNER);
		points.addPoint(r.right(), r.bottom());
		points.addPoint(r.x, r.bottom());
		// Repeating the first point closes the outline for drawPolyline. Example: bounds
		// (0,0,100,60) and a corner of 10 give (0,0), (89,0), (99,10), (99,59), (0,59).
		points.addPoint(r.x, r.y);
		return points;
	}

	/**
	 * Fills (when opaque) and outlines the note and draws the fold.
	 */
	protected void paintFigure(Graphics g) {
		PointList outline = getOutline();
		if (isOpaque())
			g.fillPolygon(outline);
		g.drawPolyline(outline);
		Rectangle r = getBounds().getCopy();
		// The fold touches only the top and right edges, so only the width is lessened.
		r.width--;
		int x = r.right() - CORNER;
		g.drawLine(x, r.y, x, r.y + CORNER);
		g.drawLine(x, r.y + CORNER, r.right(), r.y + CORNER);
	}
}
