package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.PolygonDecoration;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * A filled arrow head at the end of a connection, sized in logical units.
 */
public class FilledArrowDecoration
	extends PolygonDecoration {

	/**
	 * Creates an arrow head filled with the foreground colour.
	 */
	public FilledArrowDecoration() {
		super();
		setScale(MapMode.DPtoLP(7), MapMode.DPtoLP(3));
		setFill(true);
	}

	/**
	 * The head is filled with the line's colour.
	 */
	protected void fillShape(org.eclipse.draw2d.Graphics g) {
		g.pushState();
		g.setBackgroundColor(getForegroundColor());
		super.fillShape(g);
		g.popState();
	}
}
