package com.ibm.r2a.internal.engine.extension.persist;

public class BuildInfo {
    //Enables a simpler check from product to product that we have the correct level
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	/**
	 * Intended to be called either during an automated build process OR by a tools
	 * person who is attempting to compare two libraries.
	 */
	public static String level(){
    	// Both level() and getWSABuildLevel() return this same constant, so a single edit to
    	// fgBuildLevel changes what both callers see.
    	return fgBuildLevel;
    }
	    	
    public static final String copyright = "Licensed Materials -- Property of IBM\n"
        + "(c) Copyright International Business Machines Corporation, 2001,2005\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Same value as level(); the two accessors are interchangeable.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
