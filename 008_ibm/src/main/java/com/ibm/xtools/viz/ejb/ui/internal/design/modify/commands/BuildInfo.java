package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

public class BuildInfo {
	
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Both level() and getWSABuildLevel() return fgBuildLevel, so changing that constant changes
	 * what both report.
	 */
	public static String level() { return fgBuildLevel; }

	public static String getWSABuildLevel() { return fgBuildLevel; }
}
