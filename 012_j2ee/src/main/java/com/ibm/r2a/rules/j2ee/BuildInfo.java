package com.ibm.r2a.rules.j2ee;

public class BuildInfo {

    /**
     * The build level of this project.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    /** copyright message */
    public static final String copyright = 
"Licensed Materials -- Property of IBM\n" +
"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The level of this build.
     * 
     * @return the build level String.
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * The WSA build level.
     * 
     * @return the build level String.
     */
    public static String getWSABuildLevel() {
        // Returns the same value as level(); the two callers see one build level.
        return fgBuildLevel;
    }

}
