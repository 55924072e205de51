package com.ibm.rational.test.ct.ui.dataeditor.values;

/**
 *	A central repository for the build info
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Northwind Ltd\n" +  //$NON-NLS-1$
	"(c) Copyright Northwind Ltd, 2001,2005\n" +  //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	/**
	 * Both accessors below return this same constant.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns a string that identify the build date
	 * and version.
	 */
	public static String level() {
		return (fgBuildLevel);
	}
	/*
	 * Returns the build level.
	 */
	public static String getWSABuildLevel(){
		return (fgBuildLevel);
	}
}
