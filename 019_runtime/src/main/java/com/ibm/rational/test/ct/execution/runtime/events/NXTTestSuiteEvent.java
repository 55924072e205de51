/*
 * Typed event for the nxtTestSuite root that keeps the session id given at construction and writes
 * it as a sessionId attribute on every serialisation.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import org.eclipse.hyades.test.common.event.TypedEvent;
import org.eclipse.hyades.test.common.util.XMLUtil;

public class NXTTestSuiteEvent extends TypedEvent {
	public static final String ROOT_NAME = "nxtTestSuite";
	private String sessionId;
	protected String getXMLRoot() {return ROOT_NAME;}
	public NXTTestSuiteEvent(String sessionUniqueId) {
		super();
		this.sessionId = sessionUniqueId;
	}
	protected void addXMLAttributes(final StringBuffer xml) {
		super.addXMLAttributes(xml);
		// Appended after the inherited attributes, so sessionId follows them in the element.
		xml.append(XMLUtil.createXMLAttribute("sessionId", sessionId, false).toString());
	}
}
