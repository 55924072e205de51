/*
 * Holds a fixed build-level string and a notice text as public constants; level() and
 * getWSABuildLevel() both return the same build-level constant unchanged, so either gives
 * identical results.
 */
package com.ibm.rational.test.ct.ui.preferences;

public class BuildInfo {
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	static public final String copyright = "Licensed Materials -- Property of Acme Tools Inc.\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Tools Inc., 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	static public String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
