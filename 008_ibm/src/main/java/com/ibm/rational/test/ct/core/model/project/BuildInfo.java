package com.ibm.rational.test.ct.core.model.project;

public class BuildInfo
{
	public static final java.lang.String fgBuildLevel = "20050719_1118-RD-V601E-R1"; 
	
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always give identical text.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n"                                    //$NON-NLS-1$
		+ "(c) Copyright Example Vendor, 2001,2005\n"               //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.";                   //$NON-NLS-1$

}
