package com.ibm.rational.test.ct.execution.runtime.vc.util;

public class BuildInfo {
	
	/**
	 * Returned unchanged by both getWSABuildLevel and level, so callers of either get the same
	 * string.
	 */
	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1";

	public static final  String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * @return The WSA Internal build number
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); the two accessors are interchangeable.
		return fgBuildLevel;
	}
	
	/**
	 * @return The WSA Internal build number
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
