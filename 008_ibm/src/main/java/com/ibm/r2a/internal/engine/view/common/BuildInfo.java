package com.ibm.r2a.internal.engine.view.common;

public class BuildInfo {

	/**
	 * Both getWSABuildLevel and level return this same constant, so changing it changes what both
	 * report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Acme Labs\n(c) Copyright Acme Labs, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Labs."; //$NON-NLS-1$

	/**
	 * Gets the current build level for the WSA application framework.
	 * 
	 * @return Returns the current build level for the WSA application
	 *         framework.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Same value as getWSABuildLevel; the two methods stay interchangeable.
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
