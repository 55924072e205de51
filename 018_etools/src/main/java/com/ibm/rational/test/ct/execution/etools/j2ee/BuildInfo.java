package com.ibm.rational.test.ct.execution.etools.j2ee;

/**
 * Build level information.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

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
