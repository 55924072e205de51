/*
 * Holds fixed build-identification text; level() and getWSABuildLevel() both return fgBuildLevel,
 * so callers of either method get identical text.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

// ============================================================
// Some useful data to display about current level
// ============================================================
public class BuildInfo
{
	/**
	 * Licensing text kept as a compile-time constant; neither method in this class reads it.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Softworks\n(c) Copyright Acme Softworks Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Softworks Ltd.";//$NON-NLS-1$
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Answer current build level
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
