/*
 * Publishes a fixed build-level constant and a notice text. The two static methods are aliases
 * that return the very same fgBuildLevel value, so callers may use either name without any
 * difference in result.
 */
package com.ibm.rational.test.ct.infrastructure.java.analysis;

//$NON-NLS-1$

public class BuildInfo
{
	static public String level() {return fgBuildLevel;} // $hide$

	static public String getWSABuildLevel() {return fgBuildLevel;} // $hide$

	// ------------------------------------------------------------------------
	// copyright
	// ------------------------------------------------------------------------
	public static final String copyright = // $non$
		"Licensed Materials -- Property of IBM\n" // $non$
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" // $non$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $non$

	// ------------------------------------------------------------------------
	// fgBuildLevel
	// ------------------------------------------------------------------------
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; // $non$
}
