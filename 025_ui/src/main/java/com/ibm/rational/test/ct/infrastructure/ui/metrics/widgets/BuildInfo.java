package com.ibm.rational.test.ct.infrastructure.ui.metrics.widgets;

/**
 * Holds the plugin's build-level string. level() and getWSABuildLevel() both return the same
 * constant.
 */
public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Examplesoft\n" +//$NON-NLS-1$ 
		"(c) Copyright Examplesoft, 2001,2005\n" + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$ 
		"restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$ 
	
	/**
	 * The built level of this plugin.
	 */
	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	/**
	 * @return The build level of this plugin.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * @return The build level of this plugin.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
