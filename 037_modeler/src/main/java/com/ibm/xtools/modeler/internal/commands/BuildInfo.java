package com.ibm.xtools.modeler.internal.commands;

public class BuildInfo {

	/**
	 * This constant holds only a notice string.
	 */
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.commands\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
