package com.ibm.xtools.viz.ejb.ui.internal.preferences;

public class BuildInfo {

	/**
	 * The build tag is put together from fixed parts, so it only changes when this source is
	 * edited.
	 */
	public static final String fgBuildLevel = "20050329_1548" + "-" + "RD" + "-V6001E-R1"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static final String copyright ="Licensed Materials -- Property of IBM\n"  + "(c) Copyright International Business Machines Corporation, 2001,2004\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Returns the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
