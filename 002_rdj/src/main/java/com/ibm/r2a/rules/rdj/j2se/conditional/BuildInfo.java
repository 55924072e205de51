package com.ibm.r2a.rules.rdj.j2se.conditional;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Corp.";

	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * This delegates to level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return BuildInfo.level();
	}	
}
