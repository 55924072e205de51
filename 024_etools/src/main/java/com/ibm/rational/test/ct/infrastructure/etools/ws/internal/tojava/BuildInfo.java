/*
 * Supplies a fixed build-level string for this package; level() and getWSABuildLevel() both return
 * the same constant, so either can be called.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Sample Vendor Ltd., 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Both accessors read this one constant.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";  //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
