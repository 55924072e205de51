package com.ibm.rational.test.ct.infrastructure.java.metrics;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n" //$NON-NLS-1$
		+ "(c) Copyright Northwind Labs, 2001,2005\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * Both accessor methods below return this constant.
	 */
	public final static String fgBuildLevel="20050719_1118-RD-V601E-R1";
	
	/**
	 * Method level.
	 * 
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Method getWSABuildLevel.
	 * 
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
