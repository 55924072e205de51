package com.ibm.rational.test.ct.execution.sessions.java;

public class BuildInfo {
	/**
	 * Delegates to level(), so both accessors always return the same constant.
	 */
	public static String getWSABuildLevel() { return level(); }

	public static String level() { return fgBuildLevel; }
		
	public static final String copyright = 
		 "Licensed Materials -- Property of Example Software Co.\n" //$NON-NLS-1$
		+"(c) Copyright Example Software Co., 2001,2005\n" //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$	
}
