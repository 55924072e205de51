/*
 * Holds a fixed notice string as a public constant for this package and has no behavior.
 */
package com.ibm.xtools.viz.ui.internal.topic;

/**
 * Provides the copyright statement
 */
public class BuildInfo {
	/**
	 * The marker at the end keeps this string out of externalized translation.
	 */
	public static final String copyright =
		"Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.ui.internal.topic\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$
}
