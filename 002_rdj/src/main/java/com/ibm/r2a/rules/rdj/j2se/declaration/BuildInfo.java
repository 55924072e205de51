package com.ibm.r2a.rules.rdj.j2se.declaration;

/**
 * Build identification strings for this plugin.
 */
public class BuildInfo {

    public static final String fgBuildLevel  = "20050719_1118-RD-V601E-R1";
    public static final String copyright = "Licensed Materials -- Property of IBM"+ //$NON-NLS-1$
                                           "\n(c) Copyright International Business Machines Corporation, 2001,2005" + //$NON-NLS-1$
                                           "\nUS Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use, duplication or disclosure restricted " + //$NON-NLS-1$
                                           "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Returns the build level.
     * @return the build level.
     */
    public static String level(){
        return fgBuildLevel;
    }

    /**
     * Returns the current WSA version for this plugin
     * @return the WSA version
     */
    public static String getWSABuildLevel(){
           // Returns the same literal as fgBuildLevel; both must change together.
           return "20050719_1118-RD-V601E-R1";
       }		
}
