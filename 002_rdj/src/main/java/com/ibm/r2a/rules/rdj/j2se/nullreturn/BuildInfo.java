package com.ibm.r2a.rules.rdj.j2se.nullreturn;

public class BuildInfo {
	/**
	 * Keep in sync with the other BuildInfo copies.
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		return level();
	}
	
	public static final String copyright
		=
			"Licensed Materials -- Property of Acme Tools\n"
				+ "(c) Copyright Acme Tools Ltd., 2001,2005\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";
}
