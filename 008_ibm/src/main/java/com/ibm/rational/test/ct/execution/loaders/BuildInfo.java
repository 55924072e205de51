package com.ibm.rational.test.ct.execution.loaders;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
			"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
	/**
	 * Both level() and getWSABuildLevel() return this single constant, so changing it changes what
	 * both report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	/**
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
