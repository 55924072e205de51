package com.ibm.r2a.internal.util.graph.eclipse.impl;

/**
 * The <samp>BuildInfo</samp> class provides access to the plug-in's build level.
 */
public class BuildInfo
{
	/*
	 * Version info.
	 */
	public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/** The WSAnywhere build level. */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	
	/**
	 * Retrieve the build level.
	 * @return String the build level.
	 */
	public static String level() {
		// Returns the same constant as getWSABuildLevel.
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
