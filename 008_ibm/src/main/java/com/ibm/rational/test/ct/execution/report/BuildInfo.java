package com.ibm.rational.test.ct.execution.report;

/**
 * Provides access to product build level information.
 *
 */
public class BuildInfo {
	/**
	 * The copyright string.
	 */
	public final static String copyright = "Licensed Materials -- Property of Sample Co\n" //$NON-NLS-1$
	    + "(c) Copyright Sample Co, 2001,2005\n" //$NON-NLS-1$
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$

	/**
	 * The build identifier.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$;

	/**
	 * Returns the build level as a string.
	 * 
	 * @return build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the workspace build level as a string.
	 * 
	 * @return build level
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(); the two are not tracked separately.
		return fgBuildLevel;
	}
}
