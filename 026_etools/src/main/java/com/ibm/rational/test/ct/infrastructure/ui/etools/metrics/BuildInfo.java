package com.ibm.rational.test.ct.infrastructure.ui.etools.metrics;

/**
 * This class handles the build level information.
 */
public class BuildInfo 
{
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The build level is a fixed constant, so level() and getWSABuildLevel() always return this
	 * same string and only a rebuild changes it.
	 */
	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 * 
	 * @return String containing the build level
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the WSA build level, which is the same as {@link #level()}.
	 */
	public static String getWSABuildLevel(){
		// This shares the field with level(), so the two values cannot diverge.
		return fgBuildLevel;
	}
}
