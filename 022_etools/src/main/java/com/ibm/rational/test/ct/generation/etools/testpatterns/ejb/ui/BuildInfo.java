package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

/**
 * Specifies the build information for the plugin.
 */
public class BuildInfo
{
	/**
	 * Legal notice constant only; it is never read by the methods here.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n"
		+ "(c) Copyright Sample Vendor Inc., 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Both accessors return the same build level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
}
