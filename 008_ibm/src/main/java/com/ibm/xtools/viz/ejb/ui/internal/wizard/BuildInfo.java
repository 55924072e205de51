/*
 * Holds two fixed string constants, a legal notice and a build-level tag, and returns the
 * build-level tag from both static accessors.
 */
package com.ibm.xtools.viz.ejb.ui.internal.wizard;

public class BuildInfo {
	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
		"(c) Copyright Example Vendor Inc., 2001,2004\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel; 
	}
	
	/**
	 * Returns the same constant as level(), so a change to the build-level tag shows up in both
	 * accessors.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
