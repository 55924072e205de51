package com.ibm.rational.test.ct.core.model.resource;

/**
 * Same constants as the BuildInfo in the project util package; a change to one is not reflected in
 * the other.
 */
public class BuildInfo {

    /**
    * The build level of the plugin.
    */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public static String level() {
        return fgBuildLevel;
    }

    /**
     * The build level of the WSA specific part
     */
    public static String getWSABuildLevel() {
        // Returns the same value as level(), so both accessors always agree.
        return fgBuildLevel;
    }

    public static final String copyright =
        "Licensed Materials -- Property of Example Company"
            + "\n(c) Copyright Example Company, 2001,2005"
            + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
}
