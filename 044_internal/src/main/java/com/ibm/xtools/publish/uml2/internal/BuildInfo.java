package com.ibm.xtools.publish.uml2.internal;

/**
 * Contains build information
 */
public class BuildInfo
{
	/**
	 * The copyright for the plugin.
	 */
	public static final String copyright = 
			"Acme Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.publish.uml2.internal\n" +//$NON-NLS-1$
			"(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$

}
