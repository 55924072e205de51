package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Holds constant build data only; it has no state and no behaviour.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Returns the build level of the code.
	 *
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * level() and getWSABuildLevel() return the same text, so a change here must also be made in
	 * getWSABuildLevel.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	}
}
