/*
 * Holds a fixed build-level string and a license notice as constants, exposed through two static
 * accessors.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core;

public class BuildInfo {

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() //returns the BuildLevel
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level(), so the two accessors are interchangeable.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	/**
	 * The concatenated pieces form one compile-time constant.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
		"(c) Copyright Example Vendor, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users" + //$NON-NLS-1$
		" Restricted Rights"+" - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$
}
