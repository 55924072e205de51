package com.ibm.etools.dataobject.doclet;

/**
 * Title: BuildInfo
 * Description: Generated Build info class
 */
public class BuildInfo {
    /**
     * Build level string returned unchanged by level() and getWSABuildLevel(); both callers see
     * this exact constant, so editing it changes what either reports.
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
     * Alias that only delegates to level(), so both methods always return the same value.
     */
    public static String getWSABuildLevel() {
        return level();
    }

}
