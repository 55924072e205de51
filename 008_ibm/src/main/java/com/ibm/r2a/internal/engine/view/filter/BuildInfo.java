package com.ibm.r2a.internal.engine.view.filter;

/**
 * Holds the build level of this package as constants, so callers can read it without creating an
 * instance.
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Sample Holdings\n" + //$NON-NLS-1$
	"(c) Copyright Sample Holdings, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Holdings."; //$NON-NLS-1$

	/**
	 * The current build level.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Returns the current build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	  	/**
	  	 * Delegates to level(), so both accessors always return fgBuildLevel.
	  	 */
	  	public static String getWSABuildLevel() {
	  		return level();
	  	}
}
