package com.ibm.r2a.rules.rdj.common;

/**
 * Holds the build level string reported by both accessors.
 */
public class BuildInfo{

	public final static String copyright="Licensed Materials -- Property of Acme Example\n"+
		"(c) Copyright Acme Example Inc., 2001,2005\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example Inc.";
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
}
