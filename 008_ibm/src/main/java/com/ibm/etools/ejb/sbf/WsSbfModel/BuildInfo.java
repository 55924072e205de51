package com.ibm.etools.ejb.sbf.WsSbfModel;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Same build level string as the doclet BuildInfo; both methods return it.
	 */
	public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003";

	/**
	 * Returns a string representation of the build level
	 */
	static public String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns a string representation of the WSAB build level
	 */
	static public String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
