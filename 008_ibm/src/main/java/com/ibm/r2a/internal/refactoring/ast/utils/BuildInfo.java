package com.ibm.r2a.internal.refactoring.ast.utils;

public class BuildInfo {

	/**
	 * Same value is exposed through both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";

	
	public static final String copyright= "Licensed Materials -- Property of Example Vendor\n" +
                                          "(c) Copyright Example Vendor Inc., 2001,2005\n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	public static String level() {
		return fgBuildLevel;
	}
	
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
}
