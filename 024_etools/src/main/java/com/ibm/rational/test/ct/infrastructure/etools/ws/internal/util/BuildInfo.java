/*
 * Holds constant build identification strings: a notice text and a build level, with the level
 * also returned by two static methods.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n"+ 
	"(c) Copyright International Business Machines Corporation, 2001,2005\n"+ 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns a literal equal to fgBuildLevel instead of the constant, so the two values must be
	 * kept in step by hand.
	 */
	public static String getWSABuildLevel()
	{
		return "20050719_1118-RD-V601E-R1";		
	}
}
