package com.ibm.r2a.internal.refactoring.utils;

/**
 * 	Build Information class.
 */
public class BuildInfo {

	/**
	 * Returned unchanged by both level() and getWSABuildLevel(), so changing this value changes
	 * what both report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	public final static String copyright = "Licensed Materials -- Property of Acme\n"
		+ "(c) Copyright Acme Corporation, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Acme Corp.";

    	
	/**
	 * Returns the WSATK build version.
	 * 
	 * @return the WSATK build version.
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); there is no separate build level for this.
		return fgBuildLevel;
	}
}
