package com.ibm.rational.test.ct.core.java.merge;

public class BuildInfo {	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same level string as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
       
    public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

}
