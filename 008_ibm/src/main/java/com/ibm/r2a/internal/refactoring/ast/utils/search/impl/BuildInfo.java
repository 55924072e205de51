/*
 * Declares a build-level constant and a licence text as public static fields; level and
 * getWSABuildLevel each return the same build-level string, so callers can use either.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search.impl;

public class BuildInfo {

	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1";
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Co, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	
}
