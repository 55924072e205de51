package com.ibm.r2a.internal.refactoring.builders;

/**
 * Indicates which build we are using to run the selected code.
 */
public class BuildInfo {
	
	/**
	 * Fixed build identifier returned by both accessors below.
	 */
	final public static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; 
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Same value as level().
	 */
	public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
    
    final public static String copyright =
        "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
        "(c) Copyright Example Corporation, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

}
