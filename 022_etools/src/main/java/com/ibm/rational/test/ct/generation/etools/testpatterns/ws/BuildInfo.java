package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

/**
 * This class is the Web service test pattern build information
 */
public class BuildInfo {
    public static final String copyright =   "Licensed Materials -- Property of Example Corp\n" +
                                             "(c) Copyright Example Corp, 2001,2005\n" +
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same constant as level(); the two accessors differ only in name.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
