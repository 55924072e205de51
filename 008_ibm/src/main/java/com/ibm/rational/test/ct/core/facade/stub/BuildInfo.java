package com.ibm.rational.test.ct.core.facade.stub;

public class BuildInfo 
{
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001," +
		"2005\n" +
		"US Government Users Restricted Rights - Use, duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Build level string returned by level() and getWSABuildLevel(); both return this constant.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; 
	
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Alias of level(), so both names always return the same value.
	 */
	public static String getWSABuildLevel()
	{
		return level();
	}
}
