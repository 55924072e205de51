package com.ibm.r2a.rules.security.refactoring;

/**
 * Build information
 */
public class BuildInfo {

	/**
	 * Copyright string
	 */
	public static final String copyright= "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\n" //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns the build string for this plugin.
	 * @return the level this plugin was built at
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the overall build string for this product.
	 * @return the level this plugin was built at
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
