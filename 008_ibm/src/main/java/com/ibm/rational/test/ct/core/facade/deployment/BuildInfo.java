package com.ibm.rational.test.ct.core.facade.deployment;

/**
 * This class gathers all informations about the build of this program.
 */

public class BuildInfo {
    
    /* Copyright specification */
    public final static String copyright = 
          "Licensed Materials -- Property of Acme Vendor\n"
        + "(c) Copyright Acme Vendor Ltd., 2001,2005\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

    /**
     * One value backs both level() and getWSABuildLevel(), so changing it changes both.
     */
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    /**
     * Returns the build level identification.
     * 
     * @return the current build level
     */
    public static String level() {
	return fgBuildLevel;
    }
	
    /** 
     * Returns the build level used by the WSA model.
     */
    public static String getWSABuildLevel()
    {
    	// Same value as level().
    	return fgBuildLevel;
    }
    
}
