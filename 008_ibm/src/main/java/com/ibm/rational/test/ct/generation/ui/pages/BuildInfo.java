package com.ibm.rational.test.ct.generation.ui.pages;

/**
 * Build information. Consists of a build level tag
 * and a copyright string.
 */
public class BuildInfo {
	
	// Copyright.
	public static final String copyright=
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returned by both level() and getWSABuildLevel(), so the two always give the same value.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
		
	/**
	 * Returns the build level information.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
		
	}

}
