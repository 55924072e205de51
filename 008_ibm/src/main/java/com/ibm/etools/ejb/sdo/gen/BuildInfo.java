package com.ibm.etools.ejb.sdo.gen;

/**
 * Contains build information.
 */
public class BuildInfo {

	// copyright notice
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// build level string
	public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns exactly what level() returns, so editing fgBuildLevel changes both.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
