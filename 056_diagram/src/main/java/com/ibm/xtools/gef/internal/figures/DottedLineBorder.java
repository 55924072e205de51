package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;

/**
 * A line border drawn dotted (e.g. to highlight a drop target).
 */
public class DottedLineBorder
	extends LineBorder {

	/**
	 * Creates a dotted border one unit wide.
	 */
	public DottedLineBorder() {
		super(1);
	}

	/**
	 * Creates a dotted border.
	 * 
	 * @param width the line width
	 */
	public DottedLineBorder(int width) {
		super(width);
	}

	/**
	 * Paints the line dotted.
	 */
	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		// Push and pop keep the dotted line style from leaking into whatever is painted after the
		// border.
		graphics.pushState();
		graphics.setLineStyle(Graphics.LINE_DOT);
		super.paint(figure, graphics, insets);
		graphics.popState();
	}
}
