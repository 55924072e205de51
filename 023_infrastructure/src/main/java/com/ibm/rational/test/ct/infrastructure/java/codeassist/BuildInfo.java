package com.ibm.rational.test.ct.infrastructure.java.codeassist;

public class BuildInfo {

    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    
    
    public static String level() {
        return fgBuildLevel;
    }

    /** Get the WSA build number. */
    public static String getWSABuildLevel(){
        // Returns the same constant as level(), so both accessors always agree.
        return fgBuildLevel;
    }
}
