/*
 * Exposes a fixed build level string, returned unchanged by both level() and getWSABuildLevel(),
 * and a license notice text.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

public class BuildInfo
{
	public static final String	fgBuildLevel			= "20050719_1118-RD-V601E-R1";		//$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	/**
	 * The notice is three lines joined by newline characters, with none after the last line.
	 */
	public static final String	copyright	= 
			"Licensed Materials -- Property of Acme Vendor Ltd.\n" + //$NON-NLS-1$
			"(c) Copyright Acme Vendor Ltd., 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd."; //$NON-NLS-1$

}
