package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

/**
 * This class provides the build level of this plug-in.
 */
public class BuildInfo {
	//The build level identifier.
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	public static final String copyright =
			"Licensed Materials -- Property of Example Vendor Inc.\n" + //$NON-NLS-1$
			"(c) Copyright Example Vendor Inc., 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	/**
	 * Returns the fixed build level string; level() is a shorter alias that returns the same
	 * value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	/**
	 * Delegates so both accessors always report the same value.
	 */
	public static String level() {
		return getWSABuildLevel();
	}
}
