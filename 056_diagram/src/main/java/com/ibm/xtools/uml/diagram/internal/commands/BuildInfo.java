package com.ibm.xtools.uml.diagram.internal.commands;

/**
 * Provides information about this plugin
 */
public class BuildInfo {

	/**
	 * Held as a public constant so the notice is present in the compiled class itself.
	 */
	public static final String copyright = "Acme Labs Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.uml.diagram.internal.commands\n" + //$NON-NLS-1$
		"(c) Copyright Acme Labs 2003,2004."; //$NON-NLS-1$
}
