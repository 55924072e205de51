/*
 * Routes a message connection as a polyline through the reference points of its two anchors. Self
 * messages and messages whose ends differ in height get two extra bend points; level messages
 * between different owners stay a straight line. Bend offsets use a fixed extent, converted with
 * MapMode.LPtoDP when the router is built for feedback. The class also keeps a per-connection
 * constraint map and an optional MessageFigure.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Router used for the message connection.
 */
public class MessageRouter extends AbstractRouter implements ConnectionRouter
{
	/**
	 * Horizontal bend offset in logical units; getLoopExtent converts it for feedback routers.
	 */
	protected static final int SELFLOOPEXTENT = 795;

	private Map constraints;

	/**
	 * Stays null when the feedback-only constructor is used, so getMessage then returns null.
	 */
	private MessageFigure message = null;

	private boolean feedBack = false;

	/**
	 * Creates a router for the given message figure.
	 */

	public MessageRouter(MessageFigure message, boolean feedback)
	{
		constraints = new HashMap();
		this.message = message;
		this.feedBack = feedback;
	}

	/**
	 * Creates a router without a message figure.
	 */
	public MessageRouter(boolean feedback)
	{
		constraints = new HashMap();
		this.feedBack = feedback;
	}

	/**
	 * @see ConnectionRouter#route(Connection)
	 */
	public void route(Connection conn)
	{
		// With either anchor missing the connection's existing points are left untouched.
		if (conn.getSourceAnchor() == null || conn.getTargetAnchor() == null) return;
		PointList points = new PointList();
		Point r1 = conn.getSourceAnchor().getReferencePoint();
		// Reference points are absolute, so each one is translated into the connection's own
		// coordinates before use.
		conn.translateToRelative(r1);
		Point r2 = conn.getTargetAnchor().getReferencePoint();
		conn.translateToRelative(r2);
		IFigure source = conn.getSourceAnchor().getOwner();
		IFigure target = conn.getTargetAnchor().getOwner();
		points.addPoint(r1);
		// Self message example: r1 (100,50) and r2 (100,90) with extent 795 route through
		// (100,50), (895,50), (895,90), (100,90).
		if (source == target)
		{
			Point firstBend = r1.getCopy();
			firstBend.x += this.getLoopExtent();
			Point secondBend = r2.getCopy();
			secondBend.x = firstBend.x;
			points.addPoint(firstBend);
			points.addPoint(secondBend);
		}
		else if (r1.y != r2.y)
		{
			int directionMultiplier = 1;
			// A target left of the source flips the offsets, so the source bend goes left and the
			// target bend goes right.
			if (r2.x < r1.x) directionMultiplier = -1;
			Point firstBend = r1.getCopy();
			// Example: r1 (100,50) and r2 (600,90) give bends at (895,50) and (-195,90).
			firstBend.x += (this.getLoopExtent() * directionMultiplier);
			Point secondBent = r2.getCopy();
			secondBent.x -= (this.getLoopExtent() * directionMultiplier);
			points.addPoint(firstBend);
			points.addPoint(secondBent);
		}
		points.addPoint(r2);
		conn.setPoints(points);
	}

	/**
	 * @see ConnectionRouter#getConstraint(Connection)
	 */
	public Object getConstraint(Connection connection)
	{
		// Returns null for a connection with no stored constraint.
		return constraints.get(connection);
	}

	/**
	 * @see ConnectionRouter#setConstraint(Connection, Object)
	 */
	public void setConstraint(Connection connection, Object constraint)
	{
		constraints.put(connection, constraint);
	}

	/**
	 * @see ConnectionRouter#remove(Connection)
	 */
	public void remove(Connection connection)
	{
		constraints.remove(connection);
	}

	public MessageFigure getMessage()
	{
		return message;
	}

	private int getLoopExtent()
	{
		// Feedback routing scales the extent to device units; other routing uses the logical value
		// unchanged.
		if (feedBack)
			return MapMode.LPtoDP(SELFLOOPEXTENT);
		else
			return SELFLOOPEXTENT;
	}
}
