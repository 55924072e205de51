/*
 * Holds a fixed build-level string and a licence notice as public constants. level() and
 * getWSABuildLevel() both return the same build-level constant.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

/**
 * Version & Build info.
 * 
 */
public class BuildInfo 
{
	static public final String copyright =
	"Licensed Materials -- Property of Sample Vendor\n"
		+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	
	/**
	 * Both accessors read only this constant, so editing it changes what each of them returns.
	 */
	static public final String fgBuildLevel					= "20050719_1118-RD-V601E-R1";
	
	static public String level(){
		return fgBuildLevel;
	}

	/**
	 * Returns the fgBuildLevel.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}



}
