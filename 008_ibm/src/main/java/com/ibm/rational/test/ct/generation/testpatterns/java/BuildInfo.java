package com.ibm.rational.test.ct.generation.testpatterns.java;

/**
 * 
 * Wrapper class for retrieving build and version information
 * 
 * 
 */
public class BuildInfo
{

	/**
	 * @return the current build level
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the WSA build level.
	 * 
	 * @return WSA BuildLevel
	 */
	public static String getWSABuildLevel()
	{
		return "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	}

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
}
