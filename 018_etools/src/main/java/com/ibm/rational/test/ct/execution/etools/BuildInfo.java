package com.ibm.rational.test.ct.execution.etools;

public class BuildInfo {
	
	static public final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	static public final String copyright = ("Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
			  "(c) Copyright Acme Ltd, 2001,2005\n" + //$NON-NLS-1$
			  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.");   //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so callers get the same value from either method.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
