package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * A line border around the figure's bounds less the room of a drop shadow,
 * with the shadow drawn in that room below and to the right when it is
 * turned on (the default).
 */
public class DropShadowLineBorder
	extends AdjustableWidthBorder
	implements DropShadowBorder {

	/** Size of the shadow in logical units. */
	private static final int SHADOW_SIZE = MapMode.DPtoLP(4);

	/** Whether the shadow is drawn. */
	private boolean drawDropShadow = true;

	/**
	 * Creates a border with a shadow.
	 */
	public DropShadowLineBorder() {
		super();
	}

	/**
	 * @see DropShadowBorder#drawDropShadow(boolean)
	 */
	public void drawDropShadow(boolean shadow) {
		drawDropShadow = shadow;
	}

	/**
	 * @see DropShadowBorder#shouldDrawDropShadow()
	 */
	public boolean shouldDrawDropShadow() {
		return drawDropShadow;
	}

	/**
	 * @return the size of the shadow, or 0 when it is off
	 */
	protected int getShadowSize() {
		// When the shadow is off, the border rectangle, the insets and the painting all use 0, so
		// the line runs round the full bounds.
		return drawDropShadow ? SHADOW_SIZE : 0;
	}

	/**
	 * Returns the rectangle the line is drawn around: the figure's bounds
	 * less the shadow.
	 * 
	 * @param figure the bordered figure
	 * @return the rectangle
	 */
	public Rectangle getBorderRectangle(IFigure figure) {
		Rectangle r = figure.getBounds().getCopy();
		// This leaves a strip on the right and bottom for the shadow. With bounds of 100x50 and a
		// shadow of 4, the line goes round 96x46.
		r.width -= getShadowSize();
		r.height -= getShadowSize();
		return r;
	}

	/**
	 * The insets leave room for the line and the shadow.
	 */
	public Insets getInsets(IFigure figure) {
		Insets insets = super.getInsets(figure);
		// The extra insets keep children out of the shadow strip.
		insets.right += getShadowSize();
		insets.bottom += getShadowSize();
		return insets;
	}

	/**
	 * Draws the shadow and the line.
	 */
	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getBorderRectangle(figure);
		int shadow = getShadowSize();
		if (shadow > 0) {
			graphics.pushState();
			graphics.setBackgroundColor(ColorConstants.gray);
			// Each strip starts one shadow size in from the line's corner, so the two strips meet
			// at the bottom right and leave the top right and bottom left corners open.
			graphics.fillRectangle(r.x + shadow, r.bottom(), r.width, shadow);
			graphics.fillRectangle(r.right(), r.y + shadow, shadow, r.height);
			graphics.popState();
		}
		graphics.pushState();
		graphics.setLineWidth(getWidth());
		if (getColor() != null)
			graphics.setForegroundColor(getColor());
		// The rectangle is moved in by half the line width and shrunk by the whole width, so a
		// wide line stays inside r. For width 3, half is 1 and the drawn width is r.width - 3.
		int half = Math.max(1, getWidth()) / 2;
		graphics.drawRectangle(r.x + half, r.y + half, r.width - 1
			- getWidth() + 1, r.height - 1 - getWidth() + 1);
		graphics.popState();
	}
}
