package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

public class BuildInfo {
    public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";

    public static final String copyright = "Licensed Materials -- Property of Sample Works\n(c) Copyright Sample Works, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the same value as level() by calling it, so both accessors always agree.
     */
    public static String getWSABuildLevel() {
        return level();
    }
}
