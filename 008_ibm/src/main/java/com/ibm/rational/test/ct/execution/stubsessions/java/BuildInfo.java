package com.ibm.rational.test.ct.execution.stubsessions.java;

/**
 * Used to retrieve the version of the core build. 
 */

public class BuildInfo {
	
	
	public static final String copyright="Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights -" +
		" Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with IBM Corp.";

	/**
	 * Used to retrieve the build level. 
	 */
	public static final String fgBuildLevel ="20050719_1118-RD-V601E-R1";
	
	 /* Returns the build level
	 * 
	 * @return   The build level in String format
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		return "20050719_1118-RD-V601E-R1";
	}
}
