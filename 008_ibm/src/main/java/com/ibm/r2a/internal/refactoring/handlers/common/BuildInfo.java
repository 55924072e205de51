package com.ibm.r2a.internal.refactoring.handlers.common;

public class BuildInfo {

    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    /**
     * Concatenated at compile time into one notice, with embedded newlines after its first two
     * parts.
     */
    public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
            "(c) Copyright Example Corp, 2001,2005\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
