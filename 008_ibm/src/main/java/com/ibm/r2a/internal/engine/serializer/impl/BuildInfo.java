package com.ibm.r2a.internal.engine.serializer.impl;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Northwind Systems\n"
        + "(c) Copyright Northwind Systems, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
	public BuildInfo (){
	}
	/**
	 * Answer the WSA build level that is building this code.
	 */
	public static String level() {
		// level() and getWSABuildLevel() both return this same constant in this package too.
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
