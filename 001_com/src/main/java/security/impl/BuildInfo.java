package security.impl;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * Returns a separate copy of the fgBuildLevel literal, as getWSABuildLevel does, so the three
	 * values have to be kept equal by hand.
	 */
	public static String level() {
		return "20050719_1118-RD-V601E-R1";
	}

	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}

}
