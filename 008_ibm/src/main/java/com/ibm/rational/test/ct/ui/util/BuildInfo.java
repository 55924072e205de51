/*
 * Exposes a fixed build-level string through two static accessors: level returns the shared
 * constant, while getWSABuildLevel returns its own literal.
 */
package com.ibm.rational.test.ct.ui.util;

public class BuildInfo {
	public static final String copyright = 
			"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "  //$NON-NLS-1$
			+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";  //$NON-NLS-1$
 
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		// Returns a separate literal, not fgBuildLevel, so changing that constant leaves this
		// result unchanged.
		return "20050719_1118-RD-V601E-R1";     //$NON-NLS-1$
	}
}
