package com.ibm.r2a.rules.rdj.j2se.cloneable;

/**
 * This class return the current build name and current WSA version number
 * 
 */
public class BuildInfo {
	/**
	 * The build level
	 */
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";

	public final static String copyright= "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
	+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$ 
	+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * @return the current build name
	 */
	public static String level() {	
		return fgBuildLevel;
	}

	/**
	 * Return the current build id
	 * 
	 * @return The current build name
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
