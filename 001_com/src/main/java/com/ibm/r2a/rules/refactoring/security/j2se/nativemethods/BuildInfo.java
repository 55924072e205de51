package com.ibm.r2a.rules.refactoring.security.j2se.nativemethods;

/**
 * @generated
 */
public class BuildInfo
{
    /**
     * @generated
     */
    public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc."; //$NON-NLS-1$

    /**
     * Keeps track of the build level. Do not edit.
     * 
     * @generated
     */
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    /**
     * Returns the build level.
     * 
     * @return the build level
     * 
     * @generated
     */
    public static String level()
    {
        return fgBuildLevel;
    }

    /**
     * Get the build level
     * 
     * @return String level
     * 
     * @generated
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
