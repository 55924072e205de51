package com.ibm.r2a.rules.rdj.j2se.loop;

public class BuildInfo {
	/**
	 * Must stay equal to the copies in the sibling packages.
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel(){
		return level();
	}
	
	public static final String copyright
		=
			"Licensed Materials -- Property of Acme Tools\n"
				+ "(c) Copyright Acme Tools Ltd., 2001,2005\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";
}
