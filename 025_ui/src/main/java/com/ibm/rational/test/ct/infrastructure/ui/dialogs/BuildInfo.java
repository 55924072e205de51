package com.ibm.rational.test.ct.infrastructure.ui.dialogs;

/**
 * Constant build identification strings.
 */
public class BuildInfo {
    
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + 
                                            "(c) Copyright Example Corp, 2001,2005\n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same value as level().
     */
    public static String getWSABuildLevel() {
        return BuildInfo.fgBuildLevel;
    }    

}
