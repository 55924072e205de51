package com.ibm.r2a.internal.jdt.utils;

/**
 * Build information.
 */
public class BuildInfo {

	/*
	 * The following text should not be externalized or translated.
	 */
	public static final String copyright=
		"Licensed Materials -- Property of Sample Vendor\n"+
		"(c) Copyright Sample Vendor, 2001,2005\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/*
	 * The following text identifies the build level.
	 */
	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	/**
	 * Returns the same constant as fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/*
	* The WSA build level.
	*/
	public static String getWSABuildLevel() {
		// A separate literal equal to fgBuildLevel, so changing one does not change the other.
		return "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	}
}
