package com.ibm.r2a.internal.refactoring.builders.expression;

/**
 * Holds build identification constants; this class keeps no state.
 */
public class BuildInfo
{
	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	
	/** A human-readable string describing the license and restrictions the user must conform to */
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n" +
			"(c) Copyright Acme Software Ltd., " +
			"2001,2005\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Software Ltd.";

	  
	 /**
	  * Returns the fixed build level constant.
	  */
	 public static String level()
	{
		return fgBuildLevel;
	}
	 
	/**
	 * This is another name for level() and returns the same value.
	 */
	public static String getWSABuildLevel()
	{
		return level();
	}
}
