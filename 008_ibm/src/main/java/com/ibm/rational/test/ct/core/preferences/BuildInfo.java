package com.ibm.rational.test.ct.core.preferences;

/**
 * Holds the build level string for this package; level() and getWSABuildLevel() both return the
 * same constant.
 */
public class BuildInfo
{
	public static final String copyright =
		"Licensed Materials -- Property of Example Ltd\n" +
		"(c) Copyright Example Ltd, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Ltd.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		 return fgBuildLevel ;
	}
}
