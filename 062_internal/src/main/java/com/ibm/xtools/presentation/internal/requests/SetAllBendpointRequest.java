package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.Request;

/**
 * Asks a connector edit part for the command that replaces all its
 * bendpoints.
 */
public class SetAllBendpointRequest
	extends Request {

	private final PointList points;

	/**
	 * @param requestType the request type
	 * @param points the new points of the connector (absolute)
	 */
	public SetAllBendpointRequest(Object requestType, PointList points) {
		super(requestType);
		// The point list is stored by reference. A PointList is mutable, so changes the caller
		// makes to it show in getPoints.
		this.points = points;
	}

	/**
	 * @return the new points of the connector
	 */
	public PointList getPoints() {
		return points;
	}
}
