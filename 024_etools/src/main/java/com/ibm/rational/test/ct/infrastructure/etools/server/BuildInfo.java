/*
 * Supplies a fixed build-level string for this package through two static methods, level() and
 * getWSABuildLevel(), which both return the same constant.
 */
package com.ibm.rational.test.ct.infrastructure.etools.server;

/**
 * Holds the build level of this component.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Sample Vendor Ltd., 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Editing this value changes what both accessors report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";  //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
