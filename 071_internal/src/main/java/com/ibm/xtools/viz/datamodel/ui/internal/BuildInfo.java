package com.ibm.xtools.viz.datamodel.ui.internal;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Systems Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$	

    static final public String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    static public String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the same value as level().
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
