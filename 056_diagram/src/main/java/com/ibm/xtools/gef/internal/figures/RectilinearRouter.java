package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Routes a connection through its bendpoints with horizontal and vertical
 * segments only: between two points that are neither level nor plumb a
 * corner point is added.
 */
public class RectilinearRouter
	extends BendpointConnectionRouter {

	/**
	 * Routes through the bendpoints, then squares the corners.
	 */
	public void route(Connection conn) {
		super.route(conn);
		PointList points = conn.getPoints();
		if (points.size() < 2)
			return;
		PointList result = new PointList();
		Point previous = points.getFirstPoint();
		result.addPoint(previous);
		// Alternating the corner side makes a staircase. E.g. (0,0),(10,10),(20,20) becomes
		// (0,0),(10,0),(10,10),(10,20),(20,20).
		boolean horizontalFirst = true;
		for (int i = 1; i < points.size(); i++) {
			Point next = points.getPoint(i);
			// Level or plumb pairs need no corner and leave the alternation unchanged.
			if (previous.x != next.x && previous.y != next.y) {
				if (horizontalFirst)
					result.addPoint(next.x, previous.y);
				else
					result.addPoint(previous.x, next.y);
				horizontalFirst = !horizontalFirst;
			}
			result.addPoint(next);
			previous = next;
		}
		conn.setPoints(result);
	}
}
