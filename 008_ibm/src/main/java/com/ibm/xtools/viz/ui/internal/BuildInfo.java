package com.ibm.xtools.viz.ui.internal;

/**
 * Build information
 */
public class BuildInfo {
	/**
	 * Build identification string for this package; no logic reads it here.
	 */
	public static final String copyright =
	"Acme Confidential" +		//$NON-NLS-1$
	"\nOCO Source Materials" +		//$NON-NLS-1$
	"\ncom.ibm.xtools.viz.ui.internal" +		//$NON-NLS-1$
	"\n" + "(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$
}
