package com.ibm.xtools.viz.ejb.ui.internal.actions;

/**
 * Holds the same fixed build-level string as the package above.
 */
public class BuildInfo {
	/** The copyright notice for this package. */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2001,2004\n" +//$NON-NLS-1$ //$NON-NLS-2$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

	/** Identifies the current build level */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	/** @return the build level */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * gets the build string.
	 * 
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
