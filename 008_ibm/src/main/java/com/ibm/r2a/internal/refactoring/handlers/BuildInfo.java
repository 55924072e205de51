package com.ibm.r2a.internal.refactoring.handlers;

/**
 * BuildInfo describes the build level of the plugin.
 */
public class BuildInfo
{

	/**
	 * The version of this plugin
	 */
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Copyright Statement
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * @return Returns the WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		// Returns the same constant as level(), so both callers always see one identical build
		// string.
		return fgBuildLevel;
	}

	/**
	 * @return Return the current build level
	 */
	public static String level()
	{
		// Shares fgBuildLevel with getWSABuildLevel(); changing the constant changes both results.
		return fgBuildLevel;
	}
}
