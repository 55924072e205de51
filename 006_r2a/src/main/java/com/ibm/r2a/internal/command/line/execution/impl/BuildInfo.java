package com.ibm.r2a.internal.command.line.execution.impl;

/**
 * Provides information about a workspace release.
 */
public class BuildInfo {

	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public final static String copyright= 
		"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Delegates to level(), so callers of either method get the identical build level string.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
