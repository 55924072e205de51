/*
 * Exposes a fixed build-level string through two static accessors; getWSABuildLevel delegates to
 * level, so both return the same constant.
 */
package com.ibm.r2a.internal.refactoring.wizards.pages;

public class BuildInfo
{
    public static final String copyright = "Licensed Materials -- Property of Acme Widgets Ltd\n(c) Copyright Acme Widgets Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";

    /**
     * The current build level.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    /**
     * Return the build level.
     */
    public static String level()
    {
        return fgBuildLevel;
    }

    /**
     * Return the WSA build level.
     */
    public static String getWSABuildLevel()
    {
        // Delegating keeps both accessors tied to whatever level() returns.
        return level();
    }
}
