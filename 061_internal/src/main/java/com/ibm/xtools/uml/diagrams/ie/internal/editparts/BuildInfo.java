package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

/**
 * Provides build information about this component.
 */
public class BuildInfo {
	
	/** Copyright notice. */
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n" + //
		"(c) Copyright Sample Vendor Ltd, 2001,2005\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

	/** Build level. */
	public static final String fgBuildLevel =     "20050719_1118-RD-V601E-R1";
	
	/**
	 * Returns the build level.
	 */	
	public static String level() { return fgBuildLevel; }

	/**
	 * Returns the build level.
	 */	
	public static String getWSABuildLevel() { return fgBuildLevel; }
}
