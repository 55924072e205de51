/*
 * Exposes one fixed build-level string through two static accessors that return the same constant;
 * nothing here holds mutable state.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

public class BuildInfo {

	public static final String copyright 
		= "Licensed Materials -- Property of Acme\n" //$NON-NLS-1$
		+ "(c) Copyright Acme Software Ltd, 2001,2005\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Both accessors return the identical constant, so either one can be used.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static String level() {
		return fgBuildLevel;
	}
}
