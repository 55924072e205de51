package com.ibm.r2a.internal.engine.tagcondition.iterator;

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * level and getWSABuildLevel both return this same constant, so changing it changes the value
	 * reported by both accessors.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
