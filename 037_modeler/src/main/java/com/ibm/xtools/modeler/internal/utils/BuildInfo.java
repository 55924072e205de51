package com.ibm.xtools.modeler.internal.utils;

public class BuildInfo {
	/**
	 * Copyright information
	 */
	public final static String copyright = "IBM Confidential\nOCO Source Materials\n"
			+ "com.ibm.xtools.modeler.internal.utils\n"
			+ "(c) Copyright IBM Corp. 2003,2004.";
}
