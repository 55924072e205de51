package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure used to represent the provided interface on a port.
 * 
 */
public class InterfaceProvidedFigure
	extends GateFigure {

	/**
	 * Create a new instance of the provided interface figure for the given side of the port.
	 * 
	 * @param side
	 *            <code>DrawConstant</code> indicating the side of the port that the provided
	 *            interface is to be drawn on.
	 */
	public InterfaceProvidedFigure(DrawConstant side) {
		super(side);
		Dimension size = new Dimension(MapMode.DPtoLP(10), MapMode.DPtoLP(10));
		setSize(size);
		setPreferredSize(size);
		setMinimumSize(size);
		setOpaque(false);
		setGateOffset(new Dimension(0, 0));
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(Graphics)
	 */
	public void paintFigure(Graphics graphics) {
		Rectangle rect = getClientArea().getCopy();
		int availWidth = rect.width;
		// The side comes from the parent gate rather than this figure, so the parent must be a
		// GateFigure or the cast fails.
		DrawConstant side = ((GateFigure) getParent()).getCurrentSide();
		// The circle is 7 device pixels, leaving about 3 of the 10-pixel figure for the connecting
		// stem.
		rect.setSize(MapMode.DPtoLP(7), MapMode.DPtoLP(7));

		// West side paint
		if (side == DrawConstant.WEST) {
			// The 1-unit shifts keep the circle's outline inside the client area on the side it
			// touches.
			graphics.drawOval(rect.translate(1, 0));
			graphics.drawLine(
				rect.getRight(),
				rect.getRight().translate(availWidth - rect.width, 0));
		}
		// East side paint
		else if (side == DrawConstant.EAST) {
			graphics.drawOval(rect.translate(availWidth - rect.width - 1, 0));
			graphics.drawLine(
				new Point(getClientArea().getLeft().x, rect.getCenter().y),
				new Point(rect.getLeft().x, rect.getCenter().y));
		}
		// North side paint
		else if (side == DrawConstant.NORTH) {
			graphics.drawOval(rect);
			graphics.drawLine(
				rect.getBottom(),
				rect.getBottom().translate(0,
					getClientArea().height - rect.height));
		}
		// South side paint
		else if (side == DrawConstant.SOUTH) {
			// The circle sits at the bottom edge and the stem runs back up to the top of the
			// client area.
			graphics.drawOval(rect.translate(0, getClientArea().height - rect.height
				- 1));
			graphics.drawLine(
				rect.getTop(),
				rect.getTop().translate(0, -getClientArea().height + rect.height + 1));
		}
		// default case (east)
		else {
			graphics.drawOval(rect.translate(availWidth - rect.width - 1, 0));
			graphics.drawLine(
				new Point(getClientArea().getLeft().x, rect.getCenter().y),
				new Point(rect.getLeft().x, rect.getCenter().y));
		}
	}
}
