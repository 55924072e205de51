package com.ibm.r2a.rules.refactoring.utils;

/**
 * Build information
 */
public class BuildInfo {

	/**
	 * Copyright string
	 */
	public static final String copyright= "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\n" //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The value returned by both level() and getWSABuildLevel(); changing it changes both results.
	 */
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns the build string for this plugin.
	 * @return the level this plugin was built at
	 */
	public static String level() {
		// Same constant as getWSABuildLevel(), so plugin and product build strings are always
		// equal here.
		return fgBuildLevel;
	}
	
	/**
	 * Returns the overall build string for this product.
	 * @return the level this plugin was built at
	 */
	public static String getWSABuildLevel() {
		// Returns the plugin constant as well; the product level is not tracked separately in this
		// class.
		return fgBuildLevel;
	}
}
