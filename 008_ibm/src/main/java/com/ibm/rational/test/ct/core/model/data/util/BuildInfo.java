package com.ibm.rational.test.ct.core.model.data.util;

/**
 * Build level of the component.
 */
public class BuildInfo {
	/**
	 * As a compile-time constant this string is inlined into other classes, so changing it
	 * requires recompiling every class that reads it.
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public final static String copyright = "Licensed Materials -- Property of Examplesoft\n(c) Copyright Examplesoft, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * @return the build level
	 */
	public static String level() {
		return BuildInfo.fgBuildLevel;
	}
	
	/**
	 * Returns the build level reported for WSA.
	 * 
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(); both must stay in step.
		return fgBuildLevel;
	}
}
