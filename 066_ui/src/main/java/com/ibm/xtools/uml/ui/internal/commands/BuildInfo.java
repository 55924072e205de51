package com.ibm.xtools.uml.ui.internal.commands;

/**
 * Provides a static field holding build information.
 */
public class BuildInfo {

	/**
	 * Build notice text kept as a single constant so it is never translated or changed per locale.
	 */
	public static final String copyright =
		"Exemplar Confidential\n" +
		"OCO Source Materials\n" +
		"com.ibm.xtools.uml.ui.internal.commands\n" +
		"(c) Copyright Exemplar Software 2003,2004."; //$NON-NLS-1$

}
