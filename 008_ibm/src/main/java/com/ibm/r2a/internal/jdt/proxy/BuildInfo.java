package com.ibm.r2a.internal.jdt.proxy;

/**
 * Holds build information needs at runtime.
 *
 */
public class BuildInfo {
	
	
	/**
	 * Both accessors return the same build level string, fgBuildLevel.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	

	/**
	 * Notice text kept as a constant so it is present in the compiled class.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n" +
										   "(c) Copyright Northwind Systems Group, 2001,2005\n" +
										   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
}
