package com.ibm.r2a.rules.rdj.performance.speed;

/**
 * Contains the build level information.
 */
public class BuildInfo {
	
	public final static String copyright =
		"Licensed Materials -- Property of Sample Systems\n" + //$NON-NLS-1$
		"(c) Copyright Sample Systems Limited, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with Sample Systems."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
	
		return fgBuildLevel;
	}

	/**
	 * A compile-time constant, so the methods above can return it even though it is declared after
	 * them.
	 */
	public final static String fgBuildLevel =
		"20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
}
