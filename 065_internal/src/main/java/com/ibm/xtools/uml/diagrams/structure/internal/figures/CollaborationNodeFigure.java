package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.IOvalAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.OvalAnchor;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierNodeFigure;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Oval figure used to depict a collaboration.
 */
public class CollaborationNodeFigure extends ClassifierNodeFigure implements IOvalAnchorableFigure {
	/**
	 * Shrinks the bounds until their top-left corner lies inside the oval.
	 */
	public Rectangle getClientArea(Rectangle rect) {

		rect.setBounds(getBounds());
		// Each pass crops one device pixel from every side, and the loop stops once either side
		// reaches zero, so a figure that never contains its corner still ends.
		while (!containsPoint(rect.getTopLeft().x, rect.getTopLeft().y) && rect.height > 0 && rect.width > 0)
			rect.crop(new Insets(MapMode
				.DPtoLP(1), MapMode.DPtoLP(1), MapMode.DPtoLP(1), MapMode.DPtoLP(1)));

		// Start at (0,0)
		if (useLocalCoordinates()) {
			// In local coordinates the client area is relative to this figure, so only its size
			// from the shrink is kept.
			rect.setLocation(0, 0);
		}

		return rect;
	}

	/**
	 * The preferred size for a collaboration is an ellipse large enough to enclose the default
	 * preferred size plus padding.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {

		// A copy is taken so the superclass's cached preferred size is never altered.
		Dimension currentDimension = super.getPreferredSize(wHint, hHint).getCopy();

		int nPadding = MapMode.DPtoLP(5);
		// Half of the padded width and height
		int x = (currentDimension.width / 2) + nPadding;
		int y = (currentDimension.height / 2) + nPadding;

		// The second root always equals y because x - x is zero, so the width is sqrt(4x^2 + y^2)
		// + y; for x = 50 and y = 30 that is about 104.4 + 30, giving 135 after ceil and 140 with
		// padding 5.
		double nNewWidth = Math.sqrt((x + x) * (x + x) + y * y)
			+ Math.sqrt((x - x) * (x - x) + y * y);
		nNewWidth = Math.ceil(nNewWidth) + nPadding;
		// Height follows from the ellipse relation with semi-major axis nNewWidth / 2 and x as the
		// horizontal offset; with width 140 and x = 50 it is 2 * sqrt(4900 - 2500), about 98, so
		// 103 after padding.
		double nNewHeight = Math.sqrt((nNewWidth / 2.0) * (nNewWidth / 2.0) - x * x) * 2;
		nNewHeight = Math.ceil(nNewHeight) + nPadding;
		return new Dimension((int) nNewWidth, (int) nNewHeight);
	}

	/**
	 * Exposes the undecorated size that getPreferredSize enlarges into an ellipse.
	 */
	public Dimension getDefaultPreferredSize(int wHint, int hHint) {
		return super.getPreferredSize(wHint, hHint);
	}

	public boolean containsPoint(int x, int y) {
		if (!super.containsPoint(x, y))
			return false;

		// Determine if the point is in the ellipse area
		Rectangle r = getOvalBounds();

		// translate the test point to bounds with (0.0) at the center of the
		// oval bounds.
		long ux = (x - r.x - r.width / 2);
		long uy = (y - r.y - r.height / 2);
		// values are scaled by 2^10; the semi-axes are half the width and height, so the limit is 2^10 / 4
		if ((ux * ux << 10) / (r.width * r.width) + (uy * uy << 10) / (r.height * r.height) <= 256)
			return true;
		else
			return false;
	}

	/**
	 * Returns a copy, so callers may change it without moving the figure.
	 */
	public Rectangle getOvalBounds() {
		return getBounds().getCopy();
	}

	protected void paintFigure(Graphics g) {
		Rectangle ovalRect = getBounds().getCopy();
		// The dashed style applies to the outline only; the fill still covers the whole oval.
		g.setLineStyle(Graphics.LINE_DASH);
		g.fillOval(ovalRect);
		g.drawOval(ovalRect);
	}

	ConnectionAnchor connectionAnchor = null;

	/**
	 * One oval anchor is created lazily and shared, so the point argument has no effect.
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		if (connectionAnchor == null)
			connectionAnchor = new OvalAnchor(this);
		return connectionAnchor;
	}

	public ConnectionAnchor getConnectionAnchor(String terminal) {
		// Anchors are cached per terminal; an oval anchor is used unless the figure draws as an
		// icon.
		ConnectionAnchor conn = (ConnectionAnchor) getConnectionAnchors().get(terminal);
		if (conn == null) {
			if (!isUsingIconShape())
				conn = new OvalAnchor(this);
			else
				conn = super.createConnectionAnchor(Point.SINGLETON);
			getConnectionAnchors().put(terminal, conn);
		}
		return conn;
	}

}
