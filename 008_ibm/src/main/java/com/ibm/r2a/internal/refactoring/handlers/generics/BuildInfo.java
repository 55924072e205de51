package com.ibm.r2a.internal.refactoring.handlers.generics;

/**
 * Simple class which provides the R2A install build level
 * info.
 *
 */
public class BuildInfo {
	public static final String copyright = 
  "Licensed Materials -- Property of IBM\n" +                    
  "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
  "GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Both accessors return this same constant, so one build level stands for both reported
	 * values.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * @return the R2A build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * @return the WSA build level, same as the R2A build level
	 */
	public static String getWSABuildLevel() {		
		return fgBuildLevel;
	}	
}
