package com.ibm.rational.test.ct.ui;

public class BuildInfo {

    public final static String copyright ="Licensed Materials -- Property of Sample Vendor\n"+
                                          "(c) Copyright Sample Vendor, 2001,2005\n"+
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    public final static String fgBuildLevel="20050719_1118-RD-V601E-R1";

    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Gives the same result as level(), since both read fgBuildLevel.
     */
    public static String getWSABuildLevel() {
    	   return fgBuildLevel;
    }
}
