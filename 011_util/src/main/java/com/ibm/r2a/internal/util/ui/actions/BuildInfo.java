package com.ibm.r2a.internal.util.ui.actions;

public class BuildInfo {

	public static String level() {
		return getWSABuildLevel();
	}
	/**
	 * The NON-NLS marker tells Eclipse string externalization tooling not to translate this
	 * literal.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
