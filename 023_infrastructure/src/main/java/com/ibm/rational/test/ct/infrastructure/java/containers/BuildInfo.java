package com.ibm.rational.test.ct.infrastructure.java.containers;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n" //$NON-NLS-1$
		+ "(c) Copyright Northwind Labs, 2001,2005\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * Both level() and getWSABuildLevel() return this same constant, so changing it changes what
	 * both report.
	 */
	public final static String fgBuildLevel="20050719_1118-RD-V601E-R1";
	
	/**
	 * Method level
	 * Returns the current build level.
	 * 
	 * @return the current build level
	 */
	public static String level() {
		// Returns the same value as getWSABuildLevel(); the two methods are interchangeable.
		return fgBuildLevel;
	}

	/**
	 * Method getWSABuildLevel
	 * Returns the current build level.
	 * 
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
