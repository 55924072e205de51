package com.ibm.r2a.internal.util.filter.util;

/** 
 * This class provides build information. */
public class BuildInfo 
{
	/**
	 * The build level has the form date_time-buildname. level() and getWSABuildLevel() both return
	 * it, so changing it here changes what both report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	/** A multiline description of the copyright. */
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	/**
	 * Returns the build level. The build level has the following format:
	 * "yyyyMMdd_HHmm-buildname".
	 * 
	 * @return The build level.
	 */
	public static String level() 
	{
		// This returns the same constant as getWSABuildLevel(). The two can only differ if one of
		// them stops returning fgBuildLevel.
		return fgBuildLevel;
	}
	
	/**
	 * Gets the build level. The build level has the following format:
	 * "yyyyMMdd_HHmm-buildname".
	 *
	 * @return The build level.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
