package com.ibm.etools.ejb.sbf.gen;

public class BuildInfo {

	public static final String copyright =
		"Licensed Materials -- Property of Acme\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Limited, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Acme Corp." ; //$NON-NLS-1$

	/* 
	 * Field fgBuildLevel contains build level information
	 */
	public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
	
	/**
	 * @return Returns the build ID string.
	 */
	public static String level() 
	{
		return fgBuildLevel;
	}
	
	/**
	 * @return Returns the WSA plugins build level, which is the same value as level().
	 */
	public static String getWSABuildLevel(){
		// Delegates to level(), so both methods always return fgBuildLevel.
		return level();

	}
}
