package com.ibm.rational.test.ct.execution.ui.adapters;

/**
 * Holds the build level and notice text as constants, so they can be read without creating an
 * instance.
 */
public class BuildInfo {

	public static String level(){
		return fgBuildLevel;
 	}

 	public static final String copyright=
 	"Licensed Materials -- Property of Quillon Systems\n" +
 	"(c) Copyright Quillon Systems, 2001,2005\n" +
  	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	 "by GSA ADP Schedule Contract with Quillon Systems.";

 	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1";

	/**
	 * Returns the same literal as fgBuildLevel; if one is changed, the other must be changed to
	 * match.
	 */
	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}
}
