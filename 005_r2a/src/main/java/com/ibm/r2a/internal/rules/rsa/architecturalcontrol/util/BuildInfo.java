package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.util;

public class BuildInfo {
	/**
	 * The three literals join at compile time, and newlines end the first two lines of the notice.
	 */
	public final static String copyright = "Licensed Materials -- Property of Example Corp\n" +
					"(c) Copyright Example Corp, 2001,2003\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
