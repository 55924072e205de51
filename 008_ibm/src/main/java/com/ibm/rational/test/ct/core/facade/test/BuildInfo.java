package com.ibm.rational.test.ct.core.facade.test;

/**
 * Build-level information.
 */
public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * Both level() and getWSABuildLevel() return this one constant, so changing it changes what
	 * both report.
	 */
	public static final String fgBuildLevel =
		"20050719_1118-RD-V601E-R1";

	/**
	 * Returns the the product level.
	 * @return the the product level, for example, "<version>_<build date>"
	 */
	public static String level() {
		// Always the same compile-time constant; nothing is computed at run time.
		return fgBuildLevel;
	}

	/**
	 * Returns the the product level.
	 * @return the the product level, for example, "<version>_<build date>"
	 */
	public static String getWSABuildLevel( ) {
		return fgBuildLevel;
	}

}
