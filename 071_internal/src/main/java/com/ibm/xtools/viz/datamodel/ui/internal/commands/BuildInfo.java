package com.ibm.xtools.viz.datamodel.ui.internal.commands;

/**
 * Build information
 */
public class BuildInfo {

	/**
	 * Fixed build identifier; level() and getWSABuildLevel() both return it unchanged.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";//$NON-NLS-1$

	public final static String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2001,2005\n"	+ //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";				  //$NON-NLS-1$

	/**
	 * Returns the build level.
	 * @return The build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level of the WSA used.
	 * @return The build level.
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level(), so both getters always report one build string.
		return fgBuildLevel;
	}
}
