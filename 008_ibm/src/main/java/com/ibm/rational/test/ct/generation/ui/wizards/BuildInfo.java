package com.ibm.rational.test.ct.generation.ui.wizards;

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$ //$NON-NLS-2$
		  "(c) Copyright International Business Machines Corporation, 2001,2005\n" +  //$NON-NLS-1$ //$NON-NLS-2$
		  "US Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$ //$NON-NLS-2$
		  "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Single build identifier returned by both level() and getWSABuildLevel(), so the two
	 * accessors can never report different values.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	/**
	 * <p>
	 * Access method for the build level
	 * </p>
	 * 
	 * @return a String representing the build level
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * <p>
	 * Access method for the WSA level
	 * </p>
	 * 
	 * @return a String representing the WSA build level
	 */
	public static String getWSABuildLevel(){
		// Returns the same value as level(); there is no separate WSA level.
		return fgBuildLevel;
	}
}
