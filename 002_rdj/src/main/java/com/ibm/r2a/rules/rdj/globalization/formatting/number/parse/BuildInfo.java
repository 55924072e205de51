package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

/**
 * Holds the build level of this code.
 */
public class BuildInfo {
    
    /**
     * String that contains the copyright information.
     */
    public static final String copyright =
    "Licensed Materials -- Property of Example Software\n"                                  //$NON-NLS-1$
    + "(c) Copyright Example Software, 2001,2005\n"                                           // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure "              // $NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Software."                       // $NON-NLS-1$
    ;
    
    /**
     * String representing the build level.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";                                    //$NON-NLS-1$

    /**
     * Returns the build level of this build
     */
    public static String level() {
        // The value is fixed when compiled and is the same on every call.
        return fgBuildLevel;
    }
    /**
     * Returns the build level of this build
     */
    public static String getWSABuildLevel() {
        // Delegates to level(), so both methods keep returning the same string as long as only
        // fgBuildLevel is edited.
        return level();
    }
}
