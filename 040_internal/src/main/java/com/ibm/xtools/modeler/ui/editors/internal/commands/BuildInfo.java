package com.ibm.xtools.modeler.ui.editors.internal.commands;

/**
 * Holds only a constant string for the package.
 */
public class BuildInfo {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Example Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.modeler.ui.editors.internal.commands\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

};
