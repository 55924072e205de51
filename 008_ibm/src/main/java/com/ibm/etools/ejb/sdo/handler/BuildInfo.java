package com.ibm.etools.ejb.sdo.handler;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
			"(c) Copyright Acme Software Company, 2001,2004\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";

    /**
     * Return build level.
     * @return String
     */
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }

    /**
     * Return build level.
     * @return String
     */
    public static String level() {
    	// Returns the same fgBuildLevel value as getWSABuildLevel.
    	return fgBuildLevel;
    }
}
