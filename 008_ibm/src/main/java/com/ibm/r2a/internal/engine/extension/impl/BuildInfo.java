package com.ibm.r2a.internal.engine.extension.impl;

/**
 * Build level information.
 */
public class BuildInfo {
	/**
	 * Both accessors return this constant unchanged.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Returned by no method in this class.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Systems Group, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Group."; //$NON-NLS-1$
}
