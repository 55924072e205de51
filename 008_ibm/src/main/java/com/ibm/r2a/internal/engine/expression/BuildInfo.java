package com.ibm.r2a.internal.engine.expression;

/**
 * Information about the current build.
 */
public class BuildInfo {

	/**
	 * Copyright text (in english)
	 */
	public static final String copyright = 
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Widgets Ltd., 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
		
	/**
	 * Current build level without any decoration.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	/**
	 * return 
	 * the current build id
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same literal as fgBuildLevel, written out again; if the build level changes,
	 * both places must be updated together.
	 */
	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}

}
