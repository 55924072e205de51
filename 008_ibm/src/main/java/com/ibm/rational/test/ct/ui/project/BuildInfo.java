/*
 * Exposes a fixed build-level string through two static accessors that both return the same
 * constant, next to a license notice string.
 */
package com.ibm.rational.test.ct.ui.project;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- "
		+"Property of IBM\n"
		+"(c) Copyright International Business Machines Corporation, 2001,2005\n"
		+"US Government Users Restricted Rights - "
		+"Use, duplication or disclosure restricted by GSA ADP Schedule "
		+"Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
