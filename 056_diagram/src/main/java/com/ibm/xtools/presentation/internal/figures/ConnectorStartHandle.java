package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.handles.ConnectionHandle;
import org.eclipse.gef.tools.ConnectionEndpointTracker;

/**
 * The handle at the start of a selected connector; dragging it
 * reconnects that end, unless the handle is fixed.
 */
public class ConnectorStartHandle
	extends ConnectionHandle {

	/**
	 * Creates a movable handle.
	 * 
	 * @param owner the connector
	 */
	public ConnectorStartHandle(ConnectionEditPart owner) {
		this(owner, false);
	}

	/**
	 * Creates a handle.
	 * 
	 * @param owner the connector
	 * @param fixed <code>true</code> if the end can't be moved
	 */
	public ConnectorStartHandle(ConnectionEditPart owner, boolean fixed) {
		super(fixed);
		setOwner(owner);
		// The owner's figure must be a Connection; the locator keeps this handle on the
		// connection's source end.
		setLocator(new ConnectionLocator((Connection) owner.getFigure(),
			ConnectionLocator.SOURCE));
	}

	/**
	 * Drags the end to another part, unless fixed.
	 */
	protected DragTracker createDragTracker() {
		// With no tracker, a fixed handle can still show but cannot be dragged.
		if (isFixed())
			return null;
		ConnectionEndpointTracker tracker = new ConnectionEndpointTracker(
			(ConnectionEditPart) getOwner());
		// This command name makes the tracker send source reconnect requests, not target ones.
		tracker.setCommandName(RequestConstants.REQ_RECONNECT_SOURCE);
		tracker.setDefaultCursor(getCursor());
		return tracker;
	}
}
