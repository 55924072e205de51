package com.ibm.xtools.viz.ui;

/**
 * Build information
 */
public class BuildInfo {
	/**
	 * Build identification string kept as a constant; it is not read by any logic in this class.
	 */
	public static final String copyright =
		"Acme Confidential" +		//$NON-NLS-1$
		"\nOCO Source Materials" +		//$NON-NLS-1$
		"\ncom.ibm.xtools.viz.ui" +		//$NON-NLS-1$
		"\n" + "(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$
}
