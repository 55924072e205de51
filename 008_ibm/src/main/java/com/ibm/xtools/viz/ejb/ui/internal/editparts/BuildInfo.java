/*
 * Holds a constant build-level string and a license notice; getWSABuildLevel and level are
 * interchangeable, and each returns fgBuildLevel unchanged.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editparts;

public class BuildInfo {

    /**
     * This is the same build level as the one declared in the drop package's BuildInfo.
     */
    public final static String fgBuildLevel = "20050329_1548-RD-V6001E-R1";//$NON-NLS-1$

    public final static String copyright = "Licensed Materials -- Property of Northwind Ltd\n(c) Copyright Northwind Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    static public String getWSABuildLevel() {
        return fgBuildLevel;
    }

    static public String level() {
        return fgBuildLevel;
    }
}
