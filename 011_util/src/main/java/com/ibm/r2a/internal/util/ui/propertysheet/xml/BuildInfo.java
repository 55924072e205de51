package com.ibm.r2a.internal.util.ui.propertysheet.xml;

public class BuildInfo {

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as getWSABuildLevel, so the two accessors are interchangeable.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
}
