/*
 * Holds a fixed build-level string and a notice text as public constants. Both level and
 * getWSABuildLevel return that same build-level constant.
 */
package com.ibm.r2a.internal.refactoring.wizards;

/**
 *  A simple utility class that contains build information.
 **/

public class BuildInfo {
	
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	
	/**
	 *  Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
    }
	
	/**
	 * Delegates to level, so both accessors always return fgBuildLevel.
	 */
	public static String getWSABuildLevel()
	{
	    return level();
	}

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Holdings, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
