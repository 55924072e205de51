package com.ibm.r2a.internal.util;

/**
 * Utility class providing build information.
 */
public class BuildInfo {

	public static final String copyright = 
"Licensed Materials -- Property of IBM\n" +	
"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";	

	/**
	 * Both level() and getWSABuildLevel() return fgBuildLevel, so changing that constant changes
	 * both results.
	 */
	public static String level() { return fgBuildLevel; }

	/**
	 * Return the WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
