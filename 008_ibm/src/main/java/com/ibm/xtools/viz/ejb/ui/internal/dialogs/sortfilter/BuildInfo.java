/*
 * Exposes two public string constants, a notice text and fgBuildLevel, and two static accessors,
 * level() and getWSABuildLevel(), that both return fgBuildLevel unchanged.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dialogs.sortfilter;

public class BuildInfo {
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$

}
