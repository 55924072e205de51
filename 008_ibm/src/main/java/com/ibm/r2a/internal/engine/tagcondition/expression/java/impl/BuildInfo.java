package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

public class BuildInfo {
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same constant as level(), so the two accessors can never disagree.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
