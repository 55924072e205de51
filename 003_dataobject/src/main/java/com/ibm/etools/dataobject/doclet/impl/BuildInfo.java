package com.ibm.etools.dataobject.doclet.impl;

/**
 * Title: BuildInfo
 * Description: Generated Build info class
 */
public class BuildInfo {
    /**
     * Same build level as the doclet package's BuildInfo; the two classes are separate, so a
     * change here does not update the other.
     */
    public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";
    public static final String copyright="Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc.";
    /**
     * Gets the Build Level
     * @return a String containing the Build Level
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Delegates to level(); both always return fgBuildLevel, with no separate value.
     */
    public static String getWSABuildLevel() {
        return level();
    }

}
