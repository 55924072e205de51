package com.ibm.rational.test.ct.execution.stubsessions;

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
		// Returns the compile-time constant; callers see the level baked in at build time.
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		// Returns the same literal as fgBuildLevel, so both accessors must be edited together when
		// the build level changes.
		return "20050719_1118-RD-V601E-R1";
	}
}
