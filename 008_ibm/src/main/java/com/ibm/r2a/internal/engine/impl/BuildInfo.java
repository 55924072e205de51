package com.ibm.r2a.internal.engine.impl;

/**
 * The internal class for versioning information used by r2a.
 */
public class BuildInfo
{
    public static final String copyright = 
            "Licensed Materials -- Property of Example Labs\n"
            + "(c) Copyright Example Labs, 2001,2005\n"
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Labs.";

    /**
     * Both level() and getWSABuildLevel() return this same constant.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public static String level()
    {
        return fgBuildLevel;
    }
    /**
     * Same value as level(); kept as a separate accessor for callers that use this name.
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
