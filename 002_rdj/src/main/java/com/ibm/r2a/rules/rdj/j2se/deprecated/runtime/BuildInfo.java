/*
 * Holds a build level string and a notice text as public constants; level and getWSABuildLevel
 * both return the same build level.
 */
package com.ibm.r2a.rules.rdj.j2se.deprecated.runtime;

public class BuildInfo {
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; // contains date and time //$NON-NLS-1$
    /**
     * Neither method returns this text; it is only read directly as a constant.
     */
    public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel()
    {
      	return fgBuildLevel;
    }

}  // BuildInfo
