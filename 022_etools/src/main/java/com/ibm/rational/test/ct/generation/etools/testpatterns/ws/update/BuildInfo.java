package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.update;

public class BuildInfo {
	
	final public static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	final public static String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Company, 2001,2005\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";
	
	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
}
