/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.rational.test.ct.core;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
		return BuildInfo.fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return BuildInfo.fgBuildLevel;
	}
}
