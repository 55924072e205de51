package com.ibm.xtools.viz.ejb.internal.providers;

public class BuildInfo {
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Software Ltd.\n" +
		"(c) Copyright Example Software Ltd., 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Example Software Ltd.";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
