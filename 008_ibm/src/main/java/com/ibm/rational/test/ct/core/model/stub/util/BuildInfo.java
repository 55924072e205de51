package com.ibm.rational.test.ct.core.model.stub.util;

public class BuildInfo
{
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	/**
	 * Three lines joined by newline characters; the last line ends without one.
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n"+
		"(c) Copyright Acme Software Ltd, 2001,2005\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	public static String level() { return fgBuildLevel; }
	public static String getWSABuildLevel() { return fgBuildLevel; }
}
