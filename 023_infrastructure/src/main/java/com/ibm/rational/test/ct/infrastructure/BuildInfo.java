package com.ibm.rational.test.ct.infrastructure;

public class BuildInfo
{
	public final static String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
                                           "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
																							 
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Gives the same result as level(); the two accessors cannot differ.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
