package com.ibm.xtools.uml.ui.properties.internal.descriptors;

/**
 * Build information for
 * com.ibm.xtools.uml.ui.properties.internal.descriptors
 */
public class BuildInfo {

	/**
	 *  IBM copyright information
	 */
	public static final String copyright = "IBM Confidential" //$NON-NLS-1$
		+ '\n' + "OCO Source Materials" //$NON-NLS-1$
		+ '\n' + "com.ibm.xtools.uml.ui.properties.internal.descriptors" //$NON-NLS-1$
		+ '\n' + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
