package com.ibm.r2a.internal.reporting.preferences;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Returns the build level string.
	 * 
	 * @return The build level
	 */
	public static String level() {
		// This literal is separate from fgBuildLevel, so changing one without the other makes the
		// two accessors disagree.
		return "20050719_1118-RD-V601E-R1";
	}// level

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
