package com.ibm.rational.test.ct.core.facade.execution.impl;

public class BuildInfo {

	/**
	 * Both level() and getWSABuildLevel() return this constant, so changing it changes what both
	 * accessors report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level.
	 * @return String
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
