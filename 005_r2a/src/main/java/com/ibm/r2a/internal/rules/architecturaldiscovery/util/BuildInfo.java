package com.ibm.r2a.internal.rules.architecturaldiscovery.util;

public class BuildInfo {
	/**
	 * Held as a compile-time constant so the text is embedded in the class.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp, 2001,2003\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
} // BuildInfo
