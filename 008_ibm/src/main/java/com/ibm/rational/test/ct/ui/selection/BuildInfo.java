package com.ibm.rational.test.ct.ui.selection;

public class BuildInfo {

    /**
     * This fixed build identifier is returned by both level() and getWSABuildLevel(), so changing
     * it changes what both methods report.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";  //$NON-NLS-1$
	
    public final static String copyright = "Licensed Materials -- Property of Acme Software\n"
        +"(c) Copyright Acme Software, 2001,2005\n"
        +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * return the build level identifying string
     */
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * return an identifying string for this plug-in within this Build
     */
    public static String getWSABuildLevel( ) {
        return com.ibm.rational.test.ct.ui.selection.BuildInfo.level() ;
    }
}
