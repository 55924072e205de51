package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A border that draws one line along a single side of its figure (e.g. the
 * separator between the operands of a combined fragment).
 */
public class OneLineBorder
	extends LineBorder {

	/** The side: {@link PositionConstants#TOP}, BOTTOM, LEFT or RIGHT. */
	private final int position;

	/**
	 * Creates a border.
	 * 
	 * @param width the line width
	 * @param position the side, a {@link PositionConstants} value
	 */
	public OneLineBorder(int width, int position) {
		super(width);
		this.position = position;
	}

	/**
	 * @return the side the line is drawn on
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Only the lined side has an inset.
	 */
	public Insets getInsets(IFigure figure) {
		int w = getWidth();
		switch (position) {
			case PositionConstants.TOP:
				return new Insets(w, 0, 0, 0);
			case PositionConstants.BOTTOM:
				return new Insets(0, 0, w, 0);
			case PositionConstants.LEFT:
				return new Insets(0, w, 0, 0);
			case PositionConstants.RIGHT:
				return new Insets(0, 0, 0, w);
			default:
				// For an unknown position there are no insets and paint draws nothing.
				return new Insets(0);
		}
	}

	/**
	 * Draws the line along the side.
	 */
	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets);
		// The line is moved in by half its width so a thick line stays inside. For width 3, the
		// top line is centred at r.y + 1 and covers r.y to r.y + 2.
		int half = getWidth() / 2;
		graphics.setLineWidth(getWidth());
		if (getColor() != null)
			graphics.setForegroundColor(getColor());
		switch (position) {
			case PositionConstants.TOP:
				graphics.drawLine(r.x, r.y + half, r.right(), r.y + half);
				break;
			case PositionConstants.BOTTOM:
				// bottom() and right() are one past the last pixel, hence the extra -1. With width
				// 1 the bottom line sits on row bottom() - 1.
				graphics.drawLine(r.x, r.bottom() - half - 1, r.right(), r
					.bottom()
					- half - 1);
				break;
			case PositionConstants.LEFT:
				graphics.drawLine(r.x + half, r.y, r.x + half, r.bottom());
				break;
			case PositionConstants.RIGHT:
				graphics.drawLine(r.right() - half - 1, r.y, r.right() - half
					- 1, r.bottom());
				break;
			default:
				break;
		}
	}
}
