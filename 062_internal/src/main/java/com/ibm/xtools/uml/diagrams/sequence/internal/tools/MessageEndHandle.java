/*
 * Handle on a message's target end; unless fixed, it starts reconnection drags through a
 * MessageEndPointTracker, which limits them to lifelines.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.presentation.internal.figures.ConnectorEndHandle;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;

public class MessageEndHandle extends ConnectorEndHandle {

	public MessageEndHandle(ConnectionEditPart owner) {
		super(owner);
	}

	public MessageEndHandle(ConnectionEditPart owner, boolean fixed) {
		super(owner, fixed);
	}

	protected DragTracker createDragTracker() {
		// A fixed handle returns no tracker, so that end cannot be dragged.
		if (isFixed())
			return null;
		MessageEndPointTracker tracker = new MessageEndPointTracker(
			(ConnectionEditPart) getOwner());
		tracker.setCommandName("Reconnection target"); //$NON-NLS-1$

		tracker.setDefaultCursor(getCursor());
		return tracker;
	}

}
