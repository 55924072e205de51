/*
 * Holds a fixed build-level string and a license notice as public constants; level() and
 * getWSABuildLevel() both return the same build-level value, so either can be used.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

public class BuildInfo {

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{

		return fgBuildLevel;
		
	}
	
}
