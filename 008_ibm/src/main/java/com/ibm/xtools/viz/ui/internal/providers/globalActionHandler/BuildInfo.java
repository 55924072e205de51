package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

/**
 * Holds the copyright information for this package.
 */
public class BuildInfo
{

	/**
	 * Constant text only, with no code reading it; the NON-NLS marker keeps it out of translation.
	 */
	public static final String copyright = "Example Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.ui.internal.providers.globalActionHandler\n(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$
    
}
