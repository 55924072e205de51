package com.ibm.rational.test.ct.ui.testsuite;

/**
 * Holds the build level string; level() and getWSABuildLevel() both return the same constant.
 */
public class BuildInfo
{
		
	public final static String copyright = 
 		"Licensed Materials -- Property of IBM\n" +
 		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
 		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	 public static String getWSABuildLevel()
	  {
	    return fgBuildLevel;
	  }
}
