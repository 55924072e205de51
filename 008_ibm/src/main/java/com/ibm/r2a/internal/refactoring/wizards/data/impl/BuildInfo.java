/*
 * Supplies the build level and notice text as static constants, matching the copies in the wizards
 * and data packages.
 */
package com.ibm.r2a.internal.refactoring.wizards.data.impl;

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
	 * Routes through level, so changing fgBuildLevel changes both results.
	 */
	public static String getWSABuildLevel()
	{
	    return level();
	}

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Holdings, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
