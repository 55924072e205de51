/*
 * Exposes fixed build-identification text through public constants and two static accessors, so
 * nothing is computed or stored at run time.
 */
package com.ibm.rational.test.ct.core.model.behavior;

public class BuildInfo { 

	/**
	 * The build level.
	 */
	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	public final static String copyright= "Licensed Materials -- Property of IBM\n" + 
		"(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/**
	 * The WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		// Returns its own literal instead of fgBuildLevel, so editing one leaves the other
		// unchanged.
		return "20050719_1118-RD-V601E-R1";
	}
	
	/**
	 * Returns the build level. 
	 */
	public static String level() {
		return fgBuildLevel;
	}


}
