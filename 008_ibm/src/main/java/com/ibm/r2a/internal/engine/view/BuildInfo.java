package com.ibm.r2a.internal.engine.view;

/**
 * Read Only wrapper to get info
 */

public class BuildInfo {
	/**
	 * Returns the same constant as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Incorporated, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools.";
}
