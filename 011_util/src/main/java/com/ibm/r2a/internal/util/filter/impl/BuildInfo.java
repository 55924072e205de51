package com.ibm.r2a.internal.util.filter.impl;

public class BuildInfo {
	public static final String	fgBuildLevel	= "20050719_1118-RD-V601E-R1";  //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
					"(c) Copyright Sample Vendor, 2001,2005\n"+ //$NON-NLS-1$
					"US Government Users Restricted Rights - " + //$NON-NLS-1$
					"Use, duplication or disclosure restricted " +  //$NON-NLS-1$
					"by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * level and getWSABuildLevel return the same build level value.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
