package com.ibm.xtools.viz.j2se.ui.internal;

/**
 * Identifies this plug-in's build information.
 * 
 * 
 */
public class BuildInfo {

	/**
	 * Copyright
	 */
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.ui.internal\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
