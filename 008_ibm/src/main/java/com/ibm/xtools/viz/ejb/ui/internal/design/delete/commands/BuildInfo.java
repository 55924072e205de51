package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

/**
 * Build identification
 */
public class BuildInfo {

	/**
	 * Returned unchanged by both level() and getWSABuildLevel(), so the two accessors always
	 * agree.
	 */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
		"(c) Copyright Example Corporation, 2001,2004\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Corp.";	 //$NON-NLS-1$
	/**
	 * @return the build level of this release
	 */
	public static String level ()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Same value as level(); both read fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}


}
