package com.ibm.r2a.internal.util.graph;

/** 
 * This class provides build information. */
public class BuildInfo 
{
	/**
	 * This value is identical to the one in the filter util BuildInfo. Each package keeps its own
	 * copy, so changing one leaves the other unchanged.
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
		// This is the same value that level() returns. The two accessors always agree because both
		// read fgBuildLevel.
		return fgBuildLevel;
	}
}
