package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

/**
 * Provides plugin-specific build information.
 */
public class BuildInfo {
	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * level() and getWSABuildLevel() both return this same value.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Returns the build level.
	 */    
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level of the Web Services Accelerator.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	

}
