package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import org.eclipse.swt.widgets.Listener;

/**
 * Associates an event kind with a listener.
 * 
 */
public class FieldListenerEntry {

	/**
	 * The event kind is an SWT event type constant such as SWT.KeyDown.
	 */
	int	eventKind;
	Listener listener;

	/**
	 * Constructor.
	 * 
	 * @param eventKind
	 *            Kind of event
	 * @param listener
	 *            Listener to attach to event kind
	 */
	public FieldListenerEntry(int eventKind, Listener listener) {
		// No check is made, so the listener may be null; the pairing can later be changed through
		// the setters.
		this.eventKind = eventKind;
		this.listener = listener;
	}

	public int getEventKind() {
		return eventKind;
	}

	/**
	 * @param eventKind
	 */
	public void setEventKind(int eventKind) {
		this.eventKind = eventKind;
	}

	public Listener getListener() {
		return listener;
	}

	
	/**
	 * @param listener the listener to set
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
