/*
 * Stand-in for the Hyades/TPTP message event (org.eclipse.hyades.test.common.event.MessageEvent).
 */
package org.eclipse.hyades.test.common.event;

import org.eclipse.hyades.test.common.util.XMLUtil;

/**
 * An event carrying a message text with a severity.
 */
public class MessageEvent extends ExecutionEvent {

	private int severity;

	public int getSeverity() { return severity; }
	public void setSeverity(int severity) { this.severity = severity; }

	protected String getXMLRoot() {
		return "messageEvent";
	}

	protected void addXMLAttributes(StringBuffer xml) {
		super.addXMLAttributes(xml);
		xml.append(XMLUtil.createXMLAttribute("severity", Integer.toString(severity), false));
	}
}
