package com.ibm.rational.test.ct.core.java.syntax;

public class BuildInfo {

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n" + //$NON-NLS-1$
			"(c) Copyright Northwind Labs, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
