package com.ibm.xtools.modeler.ui.views.internal.explorer;

/**
 * Build Info for this feature
 */
public class BuildInfo {
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.modeler.ui.views.internal.explorer\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
