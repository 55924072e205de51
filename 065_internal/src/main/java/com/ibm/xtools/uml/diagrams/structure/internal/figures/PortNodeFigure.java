/*
 * Draws a port as a square gate figure with a one-pixel line border, painted as a vertical
 * gradient from a half-blended foreground to the background.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

/*
 * Figure used for depicting a Port.
 * 
 */
public class PortNodeFigure
	extends GateFigure {

	/**
	 * Logical size converted once from 10 device pixels when the class is initialized.
	 */
	private static final int PREF_SIZE = MapMode.DPtoLP(10);

	/**
	 * Create a new instance of the port figure for the given side of the port.
	 * 
	 * @param side
	 *            <code>DrawConstant</code> indicating the side the port is drawn on.
	 */
	public PortNodeFigure(DrawConstant side) {
		super(side);
		Dimension preferredSize = new Dimension(PREF_SIZE, PREF_SIZE);
		setOpaque(true);
		setSize(preferredSize);
		setPreferredSize(preferredSize);
		setMinimumSize(preferredSize);
		Rectangle rBounds = getHandleBounds();
		// With handle bounds of 10 by 10, the gate offset is 5 by 5.
		setGateOffset(new Dimension(rBounds.width / 2, rBounds.height / 2));
		setBorder(new LineBorder(1));
	}

	protected void paintFigure(Graphics graphics) {
		Rectangle tempRect = new Rectangle(getBounds().getCopy());
		// The saved state lets the matching popState undo the foreground change, so later painting
		// keeps its colours.
		graphics.pushState();
		tempRect.height = getBounds().height;
		// A ratio of 50 gives the midpoint, so black over white yields mid grey.
		RGB newForeRGB = FormColors.blend(
			graphics.getForegroundColor().getRGB(),
			graphics.getBackgroundColor().getRGB(), 50);
		graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
		graphics.fillGradient(tempRect, true);
		graphics.popState();
	}

}
