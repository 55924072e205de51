package com.ibm.rational.test.ct.ui.etools.testsuite;

public class BuildInfo {

   public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
   
   public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
                                          "(c) Copyright Example Vendor Inc., 2001,2005\n" + //$NON-NLS-1$
                                          "US Government Users Restricted Rights - "+ //$NON-NLS-1$
                                          "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
    
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Delegates to level(), so both accessors return the same constant.
     */
    public static String getWSABuildLevel() {
        return level();
    }
}
