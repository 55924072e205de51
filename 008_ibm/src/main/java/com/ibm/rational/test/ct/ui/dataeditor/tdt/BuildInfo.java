package com.ibm.rational.test.ct.ui.dataeditor.tdt;

/**
 * A class used to get the information of the build like build identifier and copyright.
 */
public class BuildInfo {

	/**
	 * Copyright text
	 */
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Build level
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1" ;

	/**
	 * get the build level.
	 * 
	 * @return the build level string
	 */
	public static String level() {
		return fgBuildLevel ;
	}
	
	/**
	 * Return the WSA build level. 
	 * 
	 * @return the WSA build level
	 */
	public static String getWSABuildLevel() {
		// The WSA build level is always the same string as level().
		return fgBuildLevel;
	}

}
