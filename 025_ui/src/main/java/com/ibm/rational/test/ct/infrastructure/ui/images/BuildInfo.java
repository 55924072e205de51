package com.ibm.rational.test.ct.infrastructure.ui.images;

public class BuildInfo {

	/**
	 * Both level() and getWSABuildLevel() return this same constant.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * The WSA build level.
	 * 
	 * @return The WSA build level as a string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Kept as a constant only; no method here returns it.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public BuildInfo() {
		super();
	}

	/**
	 * The WSA build level.
	 * 
	 * @return The WSA build level as a string.
	 */
	public static String getWSABuildLevel() {

		return fgBuildLevel;
	}
}
