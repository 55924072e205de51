package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Graphics;

/**
 * A filled arrow head at the end of a connection, sized in logical units:
 * an {@link OpenArrowDecoration} whose outline is closed and filled with the
 * foreground colour, so the two can stand for each other.
 */
public class FilledArrowDecoration
	extends OpenArrowDecoration {

	/**
	 * Creates an arrow head filled with the foreground colour.
	 */
	public FilledArrowDecoration() {
		super();
		setFill(true);
	}

	/**
	 * The head is filled with the line's colour.
	 */
	protected void fillShape(Graphics g) {
		g.pushState();
		// The fill uses the line's colour. Push and pop restore the background colour afterwards.
		g.setBackgroundColor(getForegroundColor());
		g.fillPolygon(getPoints());
		g.popState();
	}

	/**
	 * The outline is closed.
	 */
	protected void outlineShape(Graphics g) {
		// drawPolygon joins the last point back to the first, which closes the outline.
		g.drawPolygon(getPoints());
	}
}
