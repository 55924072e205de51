package com.ibm.rational.test.ct.execution.ui.report;

public class BuildInfo {
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    public final static String copyright = 
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * @return Returns the BuildLevel.
     */
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same constant as level(), so both accessors always give the same value.
     */
    public static String getWSABuildLevel() { return fgBuildLevel; }
}
