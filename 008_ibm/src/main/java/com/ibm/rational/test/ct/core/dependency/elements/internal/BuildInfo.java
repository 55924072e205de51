package com.ibm.rational.test.ct.core.dependency.elements.internal;

/**
 * Holds the build level string for this package; both accessors return the same constant.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Vendor Incorporated, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	
	/**
	 * Returns the build level; getWSABuildLevel gives the identical value.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
