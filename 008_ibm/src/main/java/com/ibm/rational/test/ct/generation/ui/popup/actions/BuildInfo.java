package com.ibm.rational.test.ct.generation.ui.popup.actions;

/**
 * This class supplies information about the build level. *
 */
public class BuildInfo {

	/**
	 * Copyright string.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Acme Vendor\n"
			+ "(c) Copyright Acme Vendor, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	/**
	 * Build Level.
	 */
	public static final String fgBuildLevel =
		"20050719_1118-RD-V601E-R1";

	/**
	 * Returns the build level.
	 */
	public static String level() {
		// Both accessors return the same constant build level.
		return fgBuildLevel;
	}

	/**
	 * Returns the build level for WSA
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
