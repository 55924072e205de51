package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

/**
 * This class provides build-level information for this component.
 */

public class BuildInfo {
    /**
     * The build-level field.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    /**
     * returns the build level.
     * 
     * @return String
     */
    public static String level() {
        // The same constant is returned by getWSABuildLevel.
        return fgBuildLevel;
    }
    /**
     * Copyright notice
     */
    public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Widgets Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    /**
     * Returns the same value as level().
     */
    public static String getWSABuildLevel(){ return fgBuildLevel;}
}
