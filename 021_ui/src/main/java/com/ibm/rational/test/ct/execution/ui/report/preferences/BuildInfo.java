package com.ibm.rational.test.ct.execution.ui.report.preferences;

public class BuildInfo
{
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n"+
                                            "(c) Copyright Sample Vendor Ltd., 2001,2005\n"+
                                            "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                            "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    /**
     * Both accessors return the same build-level constant.
     */
    public static String level()  { return fgBuildLevel; }
    public static String getWSABuildLevel() {return fgBuildLevel;}
}
