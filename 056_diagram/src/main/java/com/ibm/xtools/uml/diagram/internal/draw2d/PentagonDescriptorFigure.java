/*
 * Paints a descriptor icon as a pentagon: an opaque box, optionally filled with a vertical
 * gradient, outlined by a five-point polygon with its lower-right corner cut off. The gradient
 * flag set here is read on each paint, and painting saves and restores the graphics state around
 * its color change and translation.
 */
package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

/**
 * Figure used to create Descriptor Icons represented as Pentagons
 * 
 * 
 */
public class PentagonDescriptorFigure
		extends Figure {

	private boolean isGradientFill = true;

	public PentagonDescriptorFigure() {
		super();
		setOpaque(true);
	}
	
	/**
	 * Update gradient fill status
	 */
	public void setIsGradientFill(boolean isGradient) {
		isGradientFill = isGradient;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	public void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);

		graphics.pushState();

		Rectangle theBounds = getBounds();
		
		if(isGradientFill) {
			
			Rectangle tempRect = getBounds().getCopy();
			
			// fill the pentagon with a gradient
			RGB newForeRGB = FormColors.blend(graphics.getForegroundColor().getRGB(), graphics.getBackgroundColor().getRGB(), 50);
			// Blending foreground and background half and half makes the gradient run from a
			// middle tone down to the background color.
			graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
			graphics.fillGradient(tempRect, true);
		}
		
		// The polygon's points below are relative to the figure's top-left corner.
		graphics.translate(theBounds.x, theBounds.y);



		// draw a pentagon
		PointList pointList = new PointList();
		Point p1 = new Point(0, 0);
		Point p2 = new Point(theBounds.width - MapMode.DPtoLP(1), 0);
		// With a 1:1 map mode and 20x30 bounds the points are (0,0), (19,0), (19,22), (13,29),
		// (0,29), so the outline stays inside the bounds.
		Point p3 = new Point(theBounds.width - MapMode.DPtoLP(1), theBounds.height - MapMode.DPtoLP(8));
		Point p4 = new Point((theBounds.width - MapMode.DPtoLP(7)), (theBounds.height - MapMode.DPtoLP(1)));
		Point p5 = new Point(0, theBounds.height - MapMode.DPtoLP(1));
		pointList.addPoint(p1);
		pointList.addPoint(p2);
		pointList.addPoint(p3);
		pointList.addPoint(p4);
		pointList.addPoint(p5);

		graphics.drawPolygon(pointList);
		graphics.popState();

	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#getMaximumSize()
	 */
	@Override
	public Dimension getMaximumSize() {
		// Layouts can never stretch the icon past its preferred size.
		return super.getPreferredSize(-1, -1);
	}
}
