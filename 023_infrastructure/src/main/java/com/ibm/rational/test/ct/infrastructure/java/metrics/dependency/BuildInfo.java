package com.ibm.rational.test.ct.infrastructure.java.metrics.dependency;

/**
 * Holds the build level string; both getters return the same constant fgBuildLevel.
 */
public class BuildInfo {

	public final static String fgBuildLevel = "20050719_1118" + "-RD-V601E-R1";

	public final static String copyright = "Licensed Materials -- Property of IBM\n" 
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public static String level(){
		return fgBuildLevel;
	}
}
