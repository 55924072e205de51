package com.ibm.xtools.viz.ui.internal.util;

/**
 * Static information for this plug-in, shared among most (all) classes.
 */
public class BuildInfo
	
{	
	/**
	 * Copyright for this plug-in
	 */
	public static final String copyright =
		"Example Corp Confidential\n"
		+ "OCO Source Materials\n"
		+ "com.ibm.xtools.viz.ui.internal.util\n"
		+ "(c) Copyright Example Corp. 2003,2004.";



}
