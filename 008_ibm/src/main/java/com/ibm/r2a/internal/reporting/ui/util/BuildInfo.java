package com.ibm.r2a.internal.reporting.ui.util;

/**
 * Class BuildInfo.
 */
public class BuildInfo
{
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    /**
     * The three parts are joined at compile time into one notice separated by newlines.
     */
    public static final String copyright =
        "Licensed Materials -- Property of Example Vendor"+//$NON-NLS-1$
        "\n(c) Copyright Example Vendor, 2001,2005"+//$NON-NLS-1$
        "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /** 
     * @return String representing the build level
     */
    public static String level()
    { 
        return fgBuildLevel; 
    }

    public static String getWSABuildLevel()
    {
        return level(); 
    }
}
