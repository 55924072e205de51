package com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands;

/**
 * This class contains the build information.
 */
public class BuildInfo {

	/**
	 * Fixed build level string; level() and getWSABuildLevel() both return this value unchanged.
	 */
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";
	
	public BuildInfo() {
		super();
	}

	static public String level() {
		return fgBuildLevel;
	}

	/**
	 * Delegates to level(), so both accessors always report the same build level.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
  	
	public final static String copyright = 
		"Licensed Materials -- Property of Sample Vendor" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"(c) Copyright Sample Vendor, 2001,2004" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

}
