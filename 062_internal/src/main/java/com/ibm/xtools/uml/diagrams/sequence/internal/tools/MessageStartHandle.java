/*
 * Handle on a message's source end; unless fixed, it returns a MessageEndPointTracker named for
 * source reconnection, with the same lifeline-only rules as the target end.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.presentation.internal.figures.ConnectorStartHandle;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;

public class MessageStartHandle extends ConnectorStartHandle {

	public MessageStartHandle(ConnectionEditPart owner) {

		super(owner);
	}

	public MessageStartHandle(ConnectionEditPart owner, boolean fixed) {
		super(owner, fixed);
	}

	protected DragTracker createDragTracker() {

		// A fixed handle gives no tracker, so the source end cannot be dragged.
		if (isFixed()) {

			return null;
		}

		MessageEndPointTracker tracker = new MessageEndPointTracker(
				(ConnectionEditPart) getOwner());

		tracker.setCommandName("Reconnection source"); //$NON-NLS-1$
		tracker.setDefaultCursor(getCursor());

		return tracker;
	}
}
