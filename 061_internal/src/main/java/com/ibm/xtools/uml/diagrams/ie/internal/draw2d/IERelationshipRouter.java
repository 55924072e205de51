package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.gef.internal.figures.RectilinearRouter;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Class that defines the default Relationship connection router for IE.
 * Connection router extends the
 * {@link com.ibm.xtools.gef.internal.figures.RectilinearRouter}.
 */
public class IERelationshipRouter extends RectilinearRouter {

	/**
	 * The connection given at construction; route reads its points instead of those of the
	 * argument.
	 */
	PolylineConnectionEx conn = null;
	
	/**
	 * Constructs an instance of this router.
	 * 
	 * @param connEx
	 *            the Polyline connection whose route needs to be calculated.
	 */
	public IERelationshipRouter(PolylineConnectionEx connEx) {
		conn= connEx;
	}

	public void route(Connection conn) {
		
		super.route(conn);
		// Reads points from the stored connection, while the result is set on the connection that
		// was passed in.
		PointList points = this.conn.getPoints();		
		
		PointList pts = new PointList();
		// Copies every point but the last, then adds the last one after the loop, so the result is
		// a full copy of the route; an empty list fails on index -1.
		for (int i = 0; i < points.size() -1; i++) {
			pts.addPoint(points.getPoint(i));
		}
		pts.addPoint(points.getPoint(points.size() -1));
		
		conn.setPoints(pts);
	}
}
