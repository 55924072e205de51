package com.ibm.rational.test.ct.ui.dataeditor.undo;

/**
 * BuildInfo own the reference of the build level for the plugin
 */
public class BuildInfo
{

    /**
     * The build level is a fixed string, so each build has to update it here and in the actions
     * package copy.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    public static final String copyright =
        "Licensed Materials -- Property of Acme Holdings\n" + //$NON-NLS-1$
            "(c) Copyright Acme Holdings, 2001,2005\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Acme Holdings."; //$NON-NLS-1$

    /**
     * @return the build level
     */
    public static String getWSABuildLevel()
    {
        // Both accessors return this same constant, so callers may use either one.
        return fgBuildLevel;
    }

    /**
     * @return same as getWSABuildLevel
     */
    public static String level()
    {
        // This only delegates, so it always gives the same value as getWSABuildLevel.
        return getWSABuildLevel();
    }

}
