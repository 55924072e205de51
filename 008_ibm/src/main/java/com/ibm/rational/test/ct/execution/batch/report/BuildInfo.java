package com.ibm.rational.test.ct.execution.batch.report;

public class
BuildInfo {
    public static final String  fgBuildLevel    = "20050719_1118-RD-V601E-R1";

    public static final String  copyright       =
	"Licensed Materials -- Property of Acme Software Ltd.\n"+
	"(c) Copyright Acme Software Ltd., 2001,2005\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
		
    public static String
    level() {
	return fgBuildLevel;
    }

    /**
     * Returns the same constant as level(), so the two accessors always agree.
     */
    public static String
    getWSABuildLevel() {
	return fgBuildLevel;
    }
}
