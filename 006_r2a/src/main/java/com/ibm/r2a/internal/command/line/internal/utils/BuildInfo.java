package com.ibm.r2a.internal.command.line.internal.utils;

/**
 * Contains build information for wsap.
 */
public class BuildInfo {

    /**
     * The offical build level.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    
    /**
     * Returns the build level.
     * 
     * @return the name of the build level
     */
    public static String getWSABuildLevel() {
        // Both accessors return the same constant build level.
        return fgBuildLevel;
    }

    /**
     * Returns the build level.
     * 
     * @return the name of the build level
     */
    public static String level() {
    	
        // Same value as getWSABuildLevel().
        return fgBuildLevel;
    }
    
    /**
     * The licensing and copyright statement.
     */
    public static final String copyright = 
        "Licensed Materials -- Property of Example Co.\n" + //$NON-NLS-1$
        "(c) Copyright Example Co., 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$
}
