package com.ibm.etools.ejb.sbf.ui.wizard;

/*
* Contains the build information for a build.
*/
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Tools Ltd.\n(c) Copyright Acme Tools Ltd., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

	/**
	 * Same value as the util package copy; both classes report this string from level() and
	 * getWSABuildLevel().
	 */
	public final static String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

	/**
	 * Return the build level as a string
	 * @return java.lang.String
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Return the build level as a string
	 * @return java.lang.String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
