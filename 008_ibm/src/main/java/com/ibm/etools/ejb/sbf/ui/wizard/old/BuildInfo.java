package com.ibm.etools.ejb.sbf.ui.wizard.old;

public class BuildInfo {
    /**
     * Build level string returned unchanged by both accessors below.
     */
    public final static String fgBuildLevel = "20050329_1548-RD-V6001E-R1";
    public final static String copyright = 
       "Licensed Materials -- Property of IBM\n"
      +"(c) Copyright International Business Machines Corporation, 2001,2004\n"
      +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Same value as level(); both names return fgBuildLevel.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
