package com.ibm.xtools.uml.diagram.internal.editparts;

/**
 * This is the primary build identification class for this plugin.
 */
public class BuildInfo
{
	/**
	 * Identifies the code source this code artifact belongs to.
	 */
	public static final String copyright = "Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram.internal.editparts\n(c) Copyright Sample Vendor 2003,2004."; //$NON-NLS-1$
}
