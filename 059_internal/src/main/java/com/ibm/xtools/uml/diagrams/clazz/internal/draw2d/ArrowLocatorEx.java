package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;

import java.util.List;

import org.eclipse.draw2d.ArrowLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Arrow locator that puts the decoration where the connection crosses the visible end figure, not
 * at the line's end point.
 */
public class ArrowLocatorEx extends ArrowLocator {

	private IFigure endFigure;

	public ArrowLocatorEx(PolylineConnectionEx connection, int location, IFigure endFigure) {
		super(connection, location);
		setEndFigure(endFigure);
	}

	/**
	 * @see ArrowLocator#relocate(IFigure)
	 */
	public void relocate(IFigure target) {
		PointList points = getConnection().getPoints();
		RotatableDecoration decoration = (RotatableDecoration)target;
		Point loc = getLocation(decoration, points);
		decoration.setLocation(loc);
		decoration.setReferencePoint(getReferencePoint(points, loc));
	}

	/**
	 * Returns the location of the decoration: where the connection crosses
	 * the bounds of the visible end figure, otherwise the default location.
	 * 
	 * @see org.eclipse.draw2d.ConnectionLocator#getLocation(PointList)
	 */
	protected Point getLocation(RotatableDecoration decoration, PointList points) {

		// A missing or hidden end figure falls back to the standard ArrowLocator placement.
		if (getEndFigure() != null && getEndFigure().isVisible()) {
			Rectangle figureBounds = getEndFigure().getBounds();
			PointList pl = FigureUtilities.createPointsFromRect(figureBounds);

			PointList returnList = new PointList();
			PointList discardList = new PointList();
			FigureUtilities.findIntersections(points, pl, returnList, discardList);

			// With two crossings, prefer one that is not a connection end point; otherwise use the
			// second.
			if (returnList.size() == 2) {
				if (!returnList.getFirstPoint().equals(points.getFirstPoint()) && !returnList.getFirstPoint().equals(points.getLastPoint()))
					return returnList.getFirstPoint();
				else
					return returnList.getPoint(1);
			}
			else if (returnList.size() > 0)
				return returnList.getFirstPoint();
		}

		// Fallback: the default location for the configured alignment.
		return super.getLocation(points);
	}

	/**
	 * Returns the reference point used to compute the rotation.
	 * 
	 * @param points
	 *            The connection points
	 * @param loc
	 *            The location computed
	 * @return The reference point
	 */
	protected Point getReferencePoint(PointList points, Point loc) {
		// The reference point is an end of the segment just before the nearest segment index;
		// index 0 would make get(-1) throw.
		int segIndex = FigureUtilities.findNearestLineSegIndexOfPoint(points, loc);

		List mySegments = FigureUtilities.getLineSegments(points);

		// Alignment 2 takes the segment terminus; any other value takes its origin.
		if (getAlignment() == 2) {
			return ((LineSeg) mySegments.get(segIndex - 1)).getTerminus();
		} else {
			return ((LineSeg) mySegments.get(segIndex - 1)).getOrigin();
		}
	}

	/**
	 * @return Returns the endFigure.
	 */
	public IFigure getEndFigure() {
		return endFigure;
	}

	/**
	 * @param theEndFigure The endFigure to set.
	 */
	public void setEndFigure(IFigure theEndFigure) {
		endFigure = theEndFigure;
	}
}
