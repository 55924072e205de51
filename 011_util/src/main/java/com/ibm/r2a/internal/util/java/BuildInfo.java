package com.ibm.r2a.internal.util.java;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	/**
	 * level and getWSABuildLevel both return the same constant.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
