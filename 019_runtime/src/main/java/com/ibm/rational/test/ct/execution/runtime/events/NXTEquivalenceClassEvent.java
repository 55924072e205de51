/*
 * Invocation event that is serialised to XML under the nxtEquivalenceClass root element instead of
 * the inherited one.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import org.eclipse.hyades.test.common.event.InvocationEvent;

public class NXTEquivalenceClassEvent extends InvocationEvent {
	public static final String ROOT_NAME = "nxtEquivalenceClass";
	protected String getXMLRoot() {
		return ROOT_NAME ;
	}
}
