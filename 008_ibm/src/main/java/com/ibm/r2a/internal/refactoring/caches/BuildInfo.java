package com.ibm.r2a.internal.refactoring.caches;

public class BuildInfo {

	public static final String copyright =
	"Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corporation, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1";

	/**
	* Return the build level
	*/
	public static String level() {
		return fgBuildLevel;
	}

	/**
	* Return the build level
	*/
	public static String getWSABuildLevel() {
		// Identical result to level(); the two are interchangeable.
		return fgBuildLevel;
	}


}
