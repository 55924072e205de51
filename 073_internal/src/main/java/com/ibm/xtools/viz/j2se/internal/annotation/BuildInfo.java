package com.ibm.xtools.viz.j2se.internal.annotation;

/**
  * This is the build information file for the com.ibm.xtools.viz.j2se.internal.annotation package.
  */
public class BuildInfo
{
	/**
	 * Constant string embedded for this package's build information.
	 */
	public static final String copyright = "Example Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.viz.j2se.internal.annotation\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
