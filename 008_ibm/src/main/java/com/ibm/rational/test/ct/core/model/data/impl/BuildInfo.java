package com.ibm.rational.test.ct.core.model.data.impl;

public class BuildInfo {

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
			        "(c) Copyright Example Vendor, 2001,2005\n" +
			        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";		//$NON-NLS-1$
}
