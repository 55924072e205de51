/*
 * Holds constant legal text and a build-level string; level() and getWSABuildLevel() both return
 * the same build-level constant, so changing it changes both results.
 */
package com.ibm.rational.test.ct.ui.dataeditor.core;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n"
		+ "(c) Copyright Acme Vendor, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
