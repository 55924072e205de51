package com.ibm.r2a.internal.engine.tagcondition.results;

public class BuildInfo {
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of Acme Ltd\n"
			+ "(c) Copyright Acme Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Compile-time constant, so referencing classes get the literal inlined when they compile.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
}
