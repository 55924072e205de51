/*
 * Routes IDEF1X relationship connectors rectilinearly with the inherited router, then replaces the
 * connection's point list with a new list holding the same routed points.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.gef.internal.figures.RectilinearRouter;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.PointList;

public class RelationshipRouter extends RectilinearRouter {

    PolylineConnectionEx conn = null;

    public RelationshipRouter(PolylineConnectionEx cn) {
        conn = cn;
    }

    public void route(Connection connection) {
        super.route(connection);
        PointList pointList = connection.getPoints();
        PointList pointListNew = new PointList();
        
        // copy the routed points into a new list and set it on the connection
        for(int i = 0; i < pointList.size() - 1; i++)
            pointListNew.addPoint(pointList.getPoint(i));
        // The loop stops before the last point, which is added here; the routed list must hold at
        // least one point.
        pointListNew.addPoint(pointList.getPoint(pointList.size() - 1));
        connection.setPoints(pointListNew);
    }
}
