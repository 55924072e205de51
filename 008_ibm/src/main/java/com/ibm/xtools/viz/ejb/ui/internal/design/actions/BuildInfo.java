package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

/**
 * Build information about the particular runtime for the Uml2Ejb Design/Assembly
 * component
 */
public class BuildInfo {
	/**
	 * Fixed at compile time; both level() and getWSABuildLevel() return this value unchanged.
	 */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	/**
	 * Returns the WSA build level of the current product
	 * 
	 * @return String the WSA build level of the current product
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the WSA build level of the current product
	 * 
	 * @return String the WSA build level of the current product <br>
	 * <br>
	 * This method is for internal use only. Clients should not call this
	 * method.
	 */
	public static String getWSABuildLevel() {
		// Delegates so both accessors always return the same value.
		return level();
	}

	/**
	 * The copyright.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2004\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
