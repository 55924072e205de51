/*
 * Exposes one fixed build-level string through two static accessors: level() delegates to
 * getWSABuildLevel(), which returns the constant.
 */
package com.ibm.rational.test.ct.ui.java.editor.dialogs;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Examplesoft"
			+ "\n(c) Copyright Examplesoft, 2001,2005"
			+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Gives the same value as getWSABuildLevel(), so callers of either accessor get identical
	 * results.
	 */
	public static String level() {
		return getWSABuildLevel();
	};

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
