package com.ibm.r2a.internal.jdt.proxy.impl;

/**
 * Provides build information.
 */
public class BuildInfo {
	/**
 	 * Build level of this plug-in.
 	 */
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public static final String copyright = "Licensed Materials -- Property of Acme Works\n(c) Copyright Acme Works Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
	
	/**
	 * @return build label string.
	 */

	public static String level()
	{
		// Returns a literal rather than fgBuildLevel, so changing the build level means editing
		// this, fgBuildLevel and getWSABuildLevel together.
		return "20050719_1118-RD-V601E-R1";
	}
	
	/**
	 * @return the WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		// Same literal as level() and fgBuildLevel; keep all three identical.
		return "20050719_1118-RD-V601E-R1";
	}
}
