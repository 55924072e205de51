package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

public class BuildInfo {
	
	/**
	 * Build information
	 */
	
	/**
	 * The build number
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n(c) Copyright Sample Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
	
	/**
	 * Returns the same constant as getWSABuildLevel; both accessors expose one build string.
	 */
	public static String level() {
		return fgBuildLevel;
	}	
	
	/**
	 * Alias of level(); callers may use either and always get fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
