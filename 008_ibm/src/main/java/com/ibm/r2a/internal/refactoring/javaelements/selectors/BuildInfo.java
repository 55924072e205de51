package com.ibm.r2a.internal.refactoring.javaelements.selectors;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Software Ltd\n" //$NON-NLS-1$
															+ "(c) Copyright Example Software Ltd, 2001,2005\n" //$NON-NLS-1$
															+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd."; //$NON-NLS-1$

	/**
	 * Both level() and getWSABuildLevel() return this same constant, so editing it changes what
	 * both report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; 

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
