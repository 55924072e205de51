package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

/**
 * Provides build time information.
 */
public class BuildInfo {
	/**
	 * This is the fixed build identifier returned by level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public static final String copyright =
      "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
      "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the build level.
	 * 
	 * @return build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 * 
	 * @return build level
	 */
	public static String getWSABuildLevel() {
		// Same value as level().
		return level();
	}
}
