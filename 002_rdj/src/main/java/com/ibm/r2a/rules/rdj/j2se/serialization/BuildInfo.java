/*
 * Holds fixed build metadata as two public string constants: a notice text and a build-level
 * identifier.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
			"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {

		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level, so the two accessors are interchangeable.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
