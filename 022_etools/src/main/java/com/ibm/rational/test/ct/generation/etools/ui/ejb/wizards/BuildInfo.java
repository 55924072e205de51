package com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards;

public class BuildInfo {
	
	public final static String copyright = 
			"Licensed Materials -- Property of Example Vendor\n" +
			"(c) Copyright Example Vendor, 2001,2005\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	   //////////////////////////////////////////////////////////////////////
	  // B U I L D   I N F O R M A T I O N //////////////////////////////////
	 //////////////////////////////////////////////////////////////////////
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Both accessors return the same build level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
