/*
 * Exposes a constant build-level string and a notice string. The two static accessors, level() and
 * getWSABuildLevel(), each return that one build-level constant and nothing else.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.stub;

public class BuildInfo {
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	public static String level() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
