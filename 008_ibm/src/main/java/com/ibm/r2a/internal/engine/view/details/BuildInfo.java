package com.ibm.r2a.internal.engine.view.details;

public class BuildInfo {

	public static String level(){
		return fgBuildLevel;
	}
	
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    /**
     * Delegates to level(), so both accessors always return fgBuildLevel.
     */
    public static String getWSABuildLevel(){
		return level();
	}
    
    public final static String copyright ="Licensed Materials -- Property of Example Vendor\n" +
	   "(c) Copyright Example Vendor, 2001,2005\n" +
	   "US Government Users Restricted Rights - Use, duplication or disclosure " +
	   "restricted by GSA ADP Schedule Contract with Example Vendor.";

}
