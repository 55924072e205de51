package com.ibm.r2a.internal.engine.view.wizards;

/**
 * Used to identify this specific WSA build level.
 */

public class BuildInfo {

    /**
     * Returned unchanged by both level() and getWSABuildLevel(), so editing this one value changes
     * what both report.
     */
    public static final String fgBuildLevel =
        "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    public static final String copyright = 
        "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
            "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Returns the build level.
     *
     * @return a build level
     */
    static public String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the WSA build level.
     */
    public static String getWSABuildLevel() {
        // Same value as level(); the two accessors must stay in step because both read
        // fgBuildLevel.
        return fgBuildLevel;
    }
}
