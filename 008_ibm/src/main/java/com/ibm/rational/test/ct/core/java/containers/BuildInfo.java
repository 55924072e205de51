/*
 * Holds a license notice and a fixed build-level string for this package; level returns the
 * constant and getWSABuildLevel returns the same value by calling level.
 */
package com.ibm.rational.test.ct.core.java.containers;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n"
    	+ "(c) Copyright Northwind Labs, 2001,2005\n"
    	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return level();
	}
}
