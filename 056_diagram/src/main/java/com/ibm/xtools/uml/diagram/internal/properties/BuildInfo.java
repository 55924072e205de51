package com.ibm.xtools.uml.diagram.internal.properties;

/**
 * The BuildInfo class provides build information for this plugin
 */
public class BuildInfo {
	/**
	 * Constant text that is only read, never parsed; the lines are joined by newline characters.
	 */
	public static final String copyright = "IBM Confidential\n" + "OCO Source Materials\n" + "com.ibm.xtools.uml.diagram.internal.properties\n" + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
