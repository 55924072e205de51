package com.ibm.rational.test.ct.generation.etools.ui.ejb.providers;

/**
 * Fixed build level string; all three accessors return the same value.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + "(c) Copyright Example Vendor Inc., 2001,2005\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	/**
	 * Kept identical to what level() and getWSABuildLevel() return.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";		//$NON-NLS-1$
	
	public static String level(){
		return "20050719_1118-RD-V601E-R1" ; //$NON-NLS-1$
	}
	public static String getWSABuildLevel(){
		return "20050719_1118-RD-V601E-R1" ; //$NON-NLS-1$
	}
}
