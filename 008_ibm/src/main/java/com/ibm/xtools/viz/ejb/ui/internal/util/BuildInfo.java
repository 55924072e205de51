package com.ibm.xtools.viz.ejb.ui.internal.util;

/**
 * This contains the build level of this feature. Do not modify this string
 * unless you know what you are doing.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	/**
	 * Returns the same constant as getWSABuildLevel, so both callers always see one identical
	 * build level string.
	 */
	public static String level() {
		return fgBuildLevel;

	}

	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Fixed notice text kept as a constant so it is present in the compiled class.
	 */
	public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

}
