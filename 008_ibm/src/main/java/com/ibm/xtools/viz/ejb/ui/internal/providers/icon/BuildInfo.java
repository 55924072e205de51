/*
 * Holds a fixed notice string and a build level string; level() and getWSABuildLevel() both return
 * that same build level constant.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers.icon;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Co.\n" + //$NON-NLS-N$
			"(c) Copyright Example Co., 2001,2005\n" + //$NON-NLS-N$
			"US Government Users Restricted Rights - " + //$NON-NLS-N$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-N$
			"Contract with Example Co."; //$NON-NLS-N$

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level(){
		return fgBuildLevel;
	}
	/**
	 * Same result as level(); both read one constant.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
