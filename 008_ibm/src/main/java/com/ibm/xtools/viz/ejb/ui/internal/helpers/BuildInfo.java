package com.ibm.xtools.viz.ejb.ui.internal.helpers;

public class BuildInfo
{
	// -----------------------------------------------------------------------
	// Class variables
	// -----------------------------------------------------------------------

	public static final String copyright = "Licensed Materials -- Property of Acme" + //$NON-NLS-1$
	"\n(c) Copyright Acme Software Ltd., 2001,2004" + //$NON-NLS-1$
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * Constant build identifier that both accessors return, so changing it here changes what each
	 * of them reports.
	 */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	// -----------------------------------------------------------------------
	// Static methods
	// -----------------------------------------------------------------------

	public static String level()
	{
		// Computes nothing; level() and getWSABuildLevel() return the same constant and can be
		// used interchangeably.
		return fgBuildLevel;
	}

	/**
	 * @return the build level
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
