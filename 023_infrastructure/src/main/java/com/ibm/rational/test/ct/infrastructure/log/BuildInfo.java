package com.ibm.rational.test.ct.infrastructure.log;

/**
 * A build information object.
 */
public class BuildInfo
{
	public static final String copyright = "" +
"Licensed Materials -- Property of Example Corp\n" +
"(c) Copyright Example Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * The only value returned by both level() and getWSABuildLevel(), so the two always agree.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns the build level string to display.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the string for WSA build
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
