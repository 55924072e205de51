package com.ibm.rational.test.ct.ui.testsuite.wizards;

/**
 * Provides utility methods to get the build information
 */

public class BuildInfo
{

    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
                                               
    /**
     * Returns the build level
     */
    public static String level()
    {
        // Both methods return the same constant build level.
        return fgBuildLevel;
    }

    /**
     * Return the WSA build level
     */
    public static String getWSABuildLevel()
    {
        // Same value as level(); there is no separate WSA build level.
        return fgBuildLevel;
    }
}
