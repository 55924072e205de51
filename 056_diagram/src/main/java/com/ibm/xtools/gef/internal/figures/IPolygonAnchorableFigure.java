package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;

/**
 * A figure whose outline is a polygon, for a {@link PolygonAnchor}.
 */
public interface IPolygonAnchorableFigure
	extends IFigure {

	/**
	 * Returns the closed outline, in the figure's coordinates.
	 * 
	 * @return the polygon's points
	 */
	PointList getPolygonPoints();
}
