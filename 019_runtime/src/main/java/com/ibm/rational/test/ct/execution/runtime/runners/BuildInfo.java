/*
 * Holds a fixed build-level string and a licence notice as constants. level() and
 * getWSABuildLevel() both return that same build-level value and need no setup.
 */
package com.ibm.rational.test.ct.execution.runtime.runners;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Example Company\n" +
		"(c) Copyright Example Company, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
