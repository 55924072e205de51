package com.ibm.etools.ejb.sbf.annotations.gen.internal;

/**
 * Determine the build level. This is composed of
 * a build date, build number and the branch name.
 */
public class BuildInfo {
       public final static String copyright =
              "Licensed Materials -- Property of IBM\n" +
              "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Fixed at build time; level() and getWSABuildLevel() both return this string unchanged.
	 */
	public final static String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003";
	public static String level(){
		return fgBuildLevel;
	}
	/**
	 * Alias of level(), so both names always report the same build level.
	 */
	public static String getWSABuildLevel(){
		return level();		
	}

}
