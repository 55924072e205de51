package com.ibm.xtools.uml.ui.internal.dialogs;

public class BuildInfo {
	/**
	 * A constant string only, and no logic in this class reads it.
	 */
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\n" + //$NON-NLS-1$ 
		"com.ibm.xtools.uml.ui.internal.dialogs" + //$NON-NLS-1$
		"\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
