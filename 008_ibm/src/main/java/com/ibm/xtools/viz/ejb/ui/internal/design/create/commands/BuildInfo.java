package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

public class BuildInfo {
	/** Build level identifier. */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";

	public static String level() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
		+ "(c) Copyright Sample Vendor, 2001,2004\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/*
	 * Web Service Architect build level.
	 */
	public static String getWSABuildLevel() {
		// Returns a separate literal rather than fgBuildLevel, so changing the field does not
		// change this result.
		return "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$
	}

}
