package com.ibm.r2a.rules.rdj.globalization.encoding;

public class BuildInfo
{
	public final static String copyright = 
		"Licensed Materials -- Property of Examplesoft\n" + // NON-nls-1$
		"(c) Copyright Examplesoft Inc., 2001,2005\n" + // NON-nls-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; // NON-nls-1$
	
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel()
	{
	    return BuildInfo.fgBuildLevel;
	}
}
