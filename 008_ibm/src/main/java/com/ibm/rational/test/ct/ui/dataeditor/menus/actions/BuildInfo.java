package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

/**
 * All The info related to the build.
 */
public class BuildInfo {

	static public String level() {
		return fgBuildLevel;
	}
	
	static public String getWSABuildLevel() {
			return fgBuildLevel;
	}
	
	/**
	 * Returned unchanged by both level and getWSABuildLevel.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

     /** Copyright */
    public static final String copyright =
        "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
        "(c) Copyright Acme Widgets Company, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
        "Schedule Contract with Acme Widgets Company."; //$NON-NLS-1$
	
}
