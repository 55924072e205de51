package com.ibm.xtools.viz.ui.internal.services;

public class BuildInfo {
	public BuildInfo() {
		super();
	}
	
	public static final String copyright = "Northwind Confidential\n" 
				+ "OCO Source Materials\n" 
				+ "com.ibm.xtools.viz.ui.internal.services\n" 
				+ "(c) Copyright Northwind Ltd. 2003,2004.";

}
