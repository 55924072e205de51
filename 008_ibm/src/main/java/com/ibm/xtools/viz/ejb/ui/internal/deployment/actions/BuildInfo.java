package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

/**
 * Holds the build level string.
 */
public class BuildInfo {

    /**
     * The single source for both accessors below, so changing it changes both results.
     */
    public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

    public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Widgets Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    /**
     * Constructor for BuildInfo.
     */
    public BuildInfo() {
        super();
    }

    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
