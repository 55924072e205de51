package com.ibm.xtools.modeler.ui.editors.internal.providers.globalActionHandler;

/**
 * Holds the copyright notice for this package.
 * 
 */

public class BuildInfo {
	/**
	 * The text is kept in the class file so it travels with the compiled package; the markers keep
	 * it out of translation.
	 */
	public static final String copyright = "Acme Confidential\n" + //$NON-NLS-1$
	"OCO Source Materials\n" + //$NON-NLS-1$
	"com.ibm.xtools.modeler.ui.editors.internal.providers.globalActionHandler\n" + //$NON-NLS-1$
	"(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$
}
