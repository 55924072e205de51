package com.ibm.r2a.rules.rdj.globalization.string.indexof;

/**
 * Controls creation of build string.
 */

public class BuildInfo
{

	/**
	 * Returns the same value as getWSABuildLevel.
	 */
	public static String level()
	{
		return fgBuildLevel;

	}

	/**
	 * Returns the string representation of the global build level.
	 */

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	

	/**

	 * The build identifier
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	
    /**
     * A constant notice string; it is not read anywhere in this class.
     */
    public final static String	copyright = 
    "Licensed Materials -- Property of Acme Softworks\n"
	+"(c) Copyright Acme Softworks, 2001,2005\n"
	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Softworks.";
}
