package com.ibm.xtools.viz.ejb.internal.common.adapters;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
	"(c) Copyright Example Vendor, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Same as level().
	 */
	public static String getWSABuildLevel() {
		// Returns the identical constant, so callers of either accessor always see the same value.
		return fgBuildLevel;
	}
}
