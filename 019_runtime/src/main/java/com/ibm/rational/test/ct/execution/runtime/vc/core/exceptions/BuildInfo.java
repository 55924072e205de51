package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

public class BuildInfo
{
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String getWSABuildLevel ()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as getWSABuildLevel, so changing fgBuildLevel changes both.
	 */
	public static String level ()
	{
        return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of Sample Software\n" +
		"(c) Copyright Sample Software, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software.";
}
