package com.ibm.r2a.rules.rdj.globalization.string.equals;

/**
 * Build information, basically defining the milestone and date.
 */
public class BuildInfo {
	/** Build level */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/** Copyright */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" 
	 	 +"(c) Copyright Sample Vendor Ltd., 2001,2005\n" 
		 +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
		 
    /**
     * Returns the level.
     */
    public static String level() {
        // Returns the same constant as getWSABuildLevel.
        return fgBuildLevel;
    }
    
    /**
     * Gives the same value as level(), under a second name.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
