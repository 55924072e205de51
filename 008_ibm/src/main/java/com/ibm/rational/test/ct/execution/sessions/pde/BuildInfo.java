package com.ibm.rational.test.ct.execution.sessions.pde;

public class BuildInfo {

	/** String describing the current build */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/** Returns the current build level */
	public static String level() {
		return fgBuildLevel;
	}

	/** Returns the current build level */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright = 
        "Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor, " +
        "2001,2005\n" +
        "US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";
}
