package com.ibm.r2a.internal.refactoring.builders.others;

/**
 * Holds the build level string for this package.
 */
public class BuildInfo  {

	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n" + "(c) Copyright Northwind Labs, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
	
	/**
	 * This is the build level that uniquely identifies this build. 
	 *     
	 * yyyymmdd_hhmm-label
	 */ 	
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	/**
	 * Both accessors return the same constant build level.
	 */
	public static String level() {
		return BuildInfo.fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return BuildInfo.fgBuildLevel;
	}
}
