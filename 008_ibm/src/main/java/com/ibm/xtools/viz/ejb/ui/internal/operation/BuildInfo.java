package com.ibm.xtools.viz.ejb.ui.internal.operation;

public class BuildInfo {

	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	/**
	 * Returns the build level for the current release.
	 * 
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * For internal use only. Returns the WSA build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public final static String copyright = 
		"Licensed Materials -- Property of Acme Soft\n(c) Copyright Acme Soft, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Soft."; //$NON-NLS-1$
}
