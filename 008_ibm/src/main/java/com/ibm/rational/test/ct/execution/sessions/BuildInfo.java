package com.ibm.rational.test.ct.execution.sessions;

public class BuildInfo {
	/**
	 * Build level
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";


	public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n" +
			"(c) Copyright Acme Ltd, 2001,2005\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Only forwards to getWSABuildLevel, so level() and getWSABuildLevel() always agree.
	 */
	public static String level() {		
		return getWSABuildLevel();
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
