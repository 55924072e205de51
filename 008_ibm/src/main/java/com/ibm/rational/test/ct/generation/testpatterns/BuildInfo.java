package com.ibm.rational.test.ct.generation.testpatterns;

/**
 * BuildInfo
 * 
 */
public class BuildInfo {
	
	/**
	 * BuildInfo current level
	 */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    
    public final static String copyright =
		"Licensed Materials -- Property of Acme Example\n" + //$NON-NLS-1$
		"(c) Copyright Acme Example Ltd, 2001,2005\n" + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example."; //$NON-NLS-1$ 
    
    
    /**
     * Returns the build level
     * @return String buildlevel
     */
    public static String level() {
        // Both accessors return the same constant.
        return fgBuildLevel;
    }
    
    /**
     * Returns the WSA build level
     * @return String buildlevel
     */
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
    
}
