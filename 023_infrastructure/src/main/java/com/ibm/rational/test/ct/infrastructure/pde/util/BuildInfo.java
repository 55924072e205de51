package com.ibm.rational.test.ct.infrastructure.pde.util;

/**
 * A class providing the build information for the plugin.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Delegates to level(), so it returns the same fgBuildLevel value.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
