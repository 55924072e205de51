package com.ibm.r2a.internal.jdt.converter;

/**
 * This class contains parts of the WSA version as build numbers.
 * 
 * This class has no dependency on anything else. It's for simple purposes only.
 */
public class BuildInfo {
	/** The build level which indicates the day and time of the build */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/** The copyright statement for all WSA code */
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + "(c) Copyright Example Vendor Corporation, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-2$ //$NON-NLS-1$

	/**
	 * @return the current build level, which has the form such as 20011119_1251
	 */
	public static String level() {
		// Both accessors return the same constant, so the build level and the version string can't
		// differ.
		return fgBuildLevel;
	}
	/**
	 * @return the build level for WSA, this is such as 20011119_1251-RD-V600E-RX. It is the WSA version built.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
