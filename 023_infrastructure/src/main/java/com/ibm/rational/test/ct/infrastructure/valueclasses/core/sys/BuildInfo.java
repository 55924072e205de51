package com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys;

/**
 * Build level and copyright information.
 */
public class BuildInfo
{
	//////////////////////////////////////////////////////////////////////////////
	// Properties //
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * This string represents the top level build identifier.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * This string represents the copyright for the source code.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
																					"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
										                      "US Government Users Restricted Rights - " +
										                      "Use, duplication or disclosure restricted by " +
										                      "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the build level of this plug-in.
	 * 
	 * @return    java.lang.String    Build level of this plug-in.
	 */
	public static String level()
	{
		// This returns the same identifier as getWSABuildLevel.
		return ( BuildInfo.fgBuildLevel );
	}

	
	/**
	 * This is a second accessor for fgBuildLevel, and it returns an identical value.
	 */
	public static String getWSABuildLevel()
	{
		return ( BuildInfo.fgBuildLevel );
	}

}
