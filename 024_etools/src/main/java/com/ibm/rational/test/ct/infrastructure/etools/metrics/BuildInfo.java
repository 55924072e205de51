package com.ibm.rational.test.ct.infrastructure.etools.metrics;

/**
 * This class displays the version and build number of the plugin.
 */

public class BuildInfo {
    /**
     * fgBuildLevel is the "native" version+buildid of the code, which is defined
     * literally. The build id is in yyyymmdd_hhmm format.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public static final String copyright =
            "Licensed Materials -- Property of Sample Vendor"
                    + "\n(c) Copyright Sample Vendor Ltd, 2001,2005"
                    + "\nUS Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Return the native build label
     * 
     * @return the native build label
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Return the build level
     * 
     * @return the build level this code was built against
     */
    public static String getWSABuildLevel() {
        // Returns the same label as level(); the two accessors cannot differ.
        return fgBuildLevel;
    }
}
