package com.ibm.r2a.internal.jdt;

/** Build information */
public class BuildInfo
{
	/** Copyright information */
	public final static String copyright =
		"Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
		"(c) Copyright Example Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The same value is returned by both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	/** 
	 * Return the build level 
	 * @return String The build level
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * @return the current workbench build level
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
