package com.ibm.r2a.internal.util.graph.algorithm;

/**
 * Version and Build Number 
 */
public class BuildInfo {
		
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n" + 
	  "(c) Copyright Acme Software, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Software.";
	public final static String fgBuildLevel ="20050719_1118-RD-V601E-R1";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
}
