package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	/**
	 * Forward reference is legal because fgBuildLevel is a compile-time constant.
	 */
	public static String level() { return fgBuildLevel; }

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
