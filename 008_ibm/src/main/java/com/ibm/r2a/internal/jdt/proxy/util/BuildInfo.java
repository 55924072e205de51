package com.ibm.r2a.internal.jdt.proxy.util;

/**
 * Utility class to keep track of the build level for Remote to AD
 */
public class BuildInfo {

	public static final String copyright =
		"Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Software Ltd., 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * The level string is not parsed anywhere in this class; callers get it verbatim from both
	 * accessors below.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * @return the current version of Remote to AD
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * @return the WSA build level, which is the same as the build level
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level(), so the two values can never differ.
		return fgBuildLevel;
	}
}
