package com.ibm.r2a.internal.engine.tagcondition.impl;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// for displaying info to the console	
	public final static String fgBuildLevel="20050719_1118-RD-V601E-R1";
	/**
	 * Returns the same constant as getWSABuildLevel.
	 */
	public static String level(){
		// for INTERNAL support request
		return fgBuildLevel;	
	}

	/**
	 * Return the build level of the product 
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
