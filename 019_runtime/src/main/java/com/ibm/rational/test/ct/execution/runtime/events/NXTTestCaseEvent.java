/*
 * Invocation event serialised under the nxtTestCase root. It can also carry a test-case
 * identifier, which is written as an extra XML attribute when it has been set.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import org.eclipse.hyades.test.common.event.InvocationEvent;
import org.eclipse.hyades.test.common.util.XMLUtil;

public class NXTTestCaseEvent extends InvocationEvent {
	public static final String ROOT_NAME = "nxtTestCase";
	protected String getXMLRoot() {
		return ROOT_NAME ;
	}
	
	private String testCaseId;
	
	protected void addXMLAttributes(StringBuffer xml) {
		super.addXMLAttributes(xml);
		// The attribute is left out entirely when no id was set, so readers of the XML must treat
		// testCaseId as optional.
		if (testCaseId!=null) xml.append(XMLUtil.createXMLAttribute("testCaseId", testCaseId, false).toString());
	}
	/**
	 * @return Returns the testCaseId.
	 */
	public String getTestCaseId() {
		return testCaseId;
	}
	/**
	 * @param testCaseId The testCaseId to set.
	 */
	public void setTestCaseId(String testCaseId) {
		this.testCaseId = testCaseId;
	}
}
