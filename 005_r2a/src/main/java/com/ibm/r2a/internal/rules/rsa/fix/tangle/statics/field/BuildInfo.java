package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.field;

/**
 * This class contains information for correctly tracking code.
 */
public final class BuildInfo {

	/**
	 * The copyright notice.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Software Group, 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
}
