package com.ibm.rational.test.ct.ui.java.editor.actions;

/**
 * This class retrieves build level information.
 */
public class BuildInfo {
    public static final String copyright =
        "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
            + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * As a static final String set from a literal, this is a compile-time constant, so classes
     * that read it may have the value inlined when they are compiled.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    public static String level() { return fgBuildLevel; }
    
    public static String getWSABuildLevel() 
	{
		return fgBuildLevel ;
	}
}
