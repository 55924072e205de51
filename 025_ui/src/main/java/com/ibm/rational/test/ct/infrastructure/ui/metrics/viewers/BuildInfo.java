package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

/**
 * Holds build constants only; level() and getWSABuildLevel() both return the same fgBuildLevel
 * value, so they always agree.
 */
public class BuildInfo {

	/**
	 * The build level.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Holdings, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Holdings."; //$NON-NLS-1$
	/**
	 * Returns the build level.
	 * 
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}	

	/**
	 * accessor for WSA interface
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
