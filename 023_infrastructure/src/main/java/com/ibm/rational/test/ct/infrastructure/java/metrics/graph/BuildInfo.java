package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

public class BuildInfo {

	public static   String level(){
	    return   "20050719_1118-RD-V601E-R1";
	}
	
	public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Holdings Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	/**
	 * Returns the constant itself, while level() repeats its text as a literal, so both must be
	 * edited together.
	 */
	public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

} //end class BuildInfo
