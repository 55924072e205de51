package com.ibm.r2a.internal.jdt.ui.propertysheet;

/**
 * Provides information about the current build level
 */
public class BuildInfo
{
    /**
     * This constant is returned by both level() and getWSABuildLevel(), so the two always agree.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    public static final String copyright =
        "Licensed Materials -- Property of Sample Vendor\n" +
        "(c) Copyright Sample Vendor, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Returns the build level.
     */
    public static String level()
    {
        return fgBuildLevel;
    }
    
    /**
     * Returns the build level.
     */
    public static String getWSABuildLevel ()
    {
        return fgBuildLevel;
    }

}
