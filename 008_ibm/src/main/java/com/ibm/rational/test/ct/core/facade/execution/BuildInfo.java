package com.ibm.rational.test.ct.core.facade.execution;

/**
 * Build level information.
 */
public class BuildInfo 
{

    public static final String copyright = 
        "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
        + "(c) Copyright International Business Machines Corporation, 2001,2005" //$NON-NLS-1$
        + "\nUS Government Users Restricted Rights - " //$NON-NLS-1$
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The build level.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$	

	/**
	 * Returns the build level.
	 */
	public static String level() {
		// Both accessors return the same constant.
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
