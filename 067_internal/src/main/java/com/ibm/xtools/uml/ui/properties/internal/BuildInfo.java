package com.ibm.xtools.uml.ui.properties.internal;

/**
 * Build information for com.ibm.xtools.uml.ui.properties.internal
 */
public class BuildInfo {

	/**
	 * IBM copyright information
	 */
	public static final String copyright = "IBM Confidential" //$NON-NLS-1$
		+ '\n' + "OCO Source Materials" //$NON-NLS-1$
		+ '\n' + "com.ibm.xtools.uml.ui.properties.internal" //$NON-NLS-1$
		+ '\n' + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
