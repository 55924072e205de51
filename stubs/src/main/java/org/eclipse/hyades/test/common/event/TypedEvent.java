/*
 * Stand-in for the Hyades/TPTP typed execution event (org.eclipse.hyades.test.common.event.TypedEvent).
 */
package org.eclipse.hyades.test.common.event;

import org.eclipse.hyades.test.common.util.XMLUtil;

/**
 * An event marking the start (type 0) or the stop (type 1) of an element of the run.
 */
public class TypedEvent extends ExecutionEvent {

	public static final int START = 0;
	public static final int STOP = 1;

	private int type = START;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }

	protected String getXMLRoot() {
		return "typedEvent";
	}

	protected void addXMLAttributes(StringBuffer xml) {
		super.addXMLAttributes(xml);
		xml.append(XMLUtil.createXMLAttribute("type", type == STOP ? "stop" : "start", false));
	}
}
