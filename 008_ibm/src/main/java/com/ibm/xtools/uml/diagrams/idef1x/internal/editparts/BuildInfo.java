package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

public class BuildInfo {

	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Acme Vendor, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	/**
	 * @return a string that represents the build level.
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); the two accessors are interchangeable.
		return fgBuildLevel;
	}

	/*
	 * This helper method returns the build level information.
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
