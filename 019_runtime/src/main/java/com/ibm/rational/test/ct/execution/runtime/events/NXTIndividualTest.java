/*
 * Invocation event that is serialised to XML under the nxtIndividualTest root element instead of
 * the inherited one.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import org.eclipse.hyades.test.common.event.InvocationEvent;

public class NXTIndividualTest extends InvocationEvent {
	public static final String ROOT_NAME = "nxtIndividualTest";
	protected String getXMLRoot() {
		return ROOT_NAME ;
	}
}
