/*
 * Holds one fixed build-level string and exposes it through two static accessors, level and
 * getWSABuildLevel, which both return that same constant.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.test;

public class BuildInfo {
   
    public static final String copyright ="Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    //     Build level information... for example : 20031023_0855
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
     
    /**
     * The build level
     */
    public static String level() {
        return fgBuildLevel;
    }
    /**
     * The WSA build level
     */
    public static String getWSABuildLevel() {
        // Returns the same constant as level(), so the two build levels cannot differ.
        return fgBuildLevel;
    }  
}
