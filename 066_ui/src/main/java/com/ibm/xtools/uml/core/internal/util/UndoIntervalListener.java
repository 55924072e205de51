package com.ibm.xtools.uml.core.internal.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;

/**
 * Listens, from its creation on, to the undo intervals of the shared editing
 * domain being closed and flushed.
 */
public abstract class UndoIntervalListener
	extends MListener {

	/**
	 * Creates the listener and starts it listening.
	 */
	protected UndoIntervalListener() {
		// Only notifications whose notifier is an undo interval pass the filter.
		super(new MFilter.NotifierType(MUndoInterval.class, true));
		// Listening starts inside this constructor, before any subclass constructor body runs.
		startListening();
	}

	public void onEvent(List events) {
		for (Iterator i = events.iterator(); i.hasNext();) {
			Notification event = (Notification) i.next();
			// Events whose notifier is not an undo interval are skipped.
			if (!(event.getNotifier() instanceof MUndoInterval)) {
				continue;
			}
			MUndoInterval interval = (MUndoInterval) event.getNotifier();
			// Event types other than closed and flushed are ignored.
			if (event.getEventType() == MUndoInterval.CLOSED) {
				undoIntervalClosing(interval);
			} else if (event.getEventType() == MUndoInterval.FLUSHED) {
				undoIntervalsFlushed(interval);
			}
		}
	}

	/**
	 * Called when an undo interval has closed.
	 * 
	 * @param undoInterval the interval
	 */
	protected void undoIntervalClosing(MUndoInterval undoInterval) {
		// nothing by default
	}

	/**
	 * Called when undo intervals have been flushed.
	 * 
	 * @param undoInterval the interval flushed
	 */
	protected void undoIntervalsFlushed(MUndoInterval undoInterval) {
		// nothing by default
	}
}
