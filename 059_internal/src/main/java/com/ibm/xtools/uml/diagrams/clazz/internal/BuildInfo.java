package com.ibm.xtools.uml.diagrams.clazz.internal;

/**
 * Build information specific to this package.
 */
public class BuildInfo {

	/**
	 * The copyright information for this package.
	 */
	public static final String copyright = "Example Vendor Confidential\n"
			+ "OCO Source Materials\n"
			+ "com.ibm.xtools.uml.diagrams.clazz.internal\n"
			+ "(c) Copyright Example Vendor 2003,2004.";
}
