package com.ibm.rational.test.ct.core.java.monitor;

public class BuildInfo {
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
        
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }

    /**
     * Returns the same value as getWSABuildLevel.
     */
    public static String level() {
    	return fgBuildLevel;
    }
   static public final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Ltd, 2001,2005\nUS Government Users Restricted Rights " +
 		"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

}
