/*
 * Stand-in for the Hyades/TPTP invocation event (org.eclipse.hyades.test.common.event.InvocationEvent).
 */
package org.eclipse.hyades.test.common.event;

/**
 * An event marking the invocation of a test.
 */
public class InvocationEvent extends ExecutionEvent {

	protected String getXMLRoot() {
		return "invocationEvent";
	}
}
