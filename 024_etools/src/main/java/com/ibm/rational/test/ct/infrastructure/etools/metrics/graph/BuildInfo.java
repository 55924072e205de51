/*
 * Holds a fixed build-level string and a licence notice as public constants. level() and
 * getWSABuildLevel() both return the same constant, so callers may use either.
 */
package com.ibm.rational.test.ct.infrastructure.etools.metrics.graph;

public class BuildInfo {
	
	
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	
	
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
		+ "(c) Copyright Example Vendor, 2001,2005\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Goes through getWSABuildLevel instead of the field, so the two accessors cannot drift apart.
	 */
	public static String level() {
		return getWSABuildLevel();
	}
}
