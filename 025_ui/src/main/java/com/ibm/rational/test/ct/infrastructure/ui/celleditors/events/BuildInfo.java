package com.ibm.rational.test.ct.infrastructure.ui.celleditors.events;

/**
 * Holds the build level string for this package, returned by both accessors.
 */
public class BuildInfo {
    public static final String copyright =
          "Licensed Materials -- Property of IBM\n"
        + "(c) Copyright International Business Machines Corporation, 2001,2005\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    /**
     * Answer the current build level
     *
     * @return
     *     The current build level
     */
    public static String level()
    {
        return fgBuildLevel;
    }

    /**
     * Answer the WSA build level.
     *
     * @return
     *     The WSA build level
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
