package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.PolylineDecoration;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * An open (unfilled) arrow head at the end of a connection, sized in
 * logical units.
 */
public class OpenArrowDecoration
	extends PolylineDecoration {

	/**
	 * Creates an arrow head.
	 */
	public OpenArrowDecoration() {
		super();
		// The arrow is 7 device pixels long and reaches 3 to each side of the line. It is
		// converted to logical units so it keeps its screen size.
		setScale(MapMode.DPtoLP(7), MapMode.DPtoLP(3));
	}
}
