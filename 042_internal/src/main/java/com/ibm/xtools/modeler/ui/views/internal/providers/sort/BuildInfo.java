package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

/**
 * This class provides version and copyright information about the component
 *
 */

public class BuildInfo {
	
	/**
	 * Constant text only; nothing in this package reads it, so editing it changes no behaviour.
	 */
	public static final String copyright = 
		"Acme Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.modeler.ui.views.internal.providers.sort\n" + //$NON-NLS-1$
		"(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$

}
