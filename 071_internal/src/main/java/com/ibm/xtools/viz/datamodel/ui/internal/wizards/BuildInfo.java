package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

/**
 * Build identification constants.
 */
public class BuildInfo {    
    /**
     * The copyright notice.
     */
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n" +
    "(c) Copyright Acme Software, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    /**
     * The build level
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    
    /**
     * Returns the build level.
     */
    public static String level() {
        return fgBuildLevel;
    }
    
	/**
	 * Returns the WSA Plugin Version.
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level().
		return fgBuildLevel;
	}

}
