/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.rational.test.ct.infrastructure.java.util;

/**
 * Contains the build level. 
 *
 */
public class BuildInfo {
	/** copyright string */
	public static final String copyright = "Licensed Materials -- Property of Example Systems\n(c) Copyright Example Systems, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";

	/**
	 * A compile-time constant, so classes compiled against it may inline its value.
	 */
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
