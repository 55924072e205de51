package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

public class BuildInfo {
	public static final String copyright = 
"Licensed Materials -- Property of Example Vendor\n"
+ "(c) Copyright Example Vendor, 2001,2005\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Delegates to level(), so changing fgBuildLevel changes both results.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
