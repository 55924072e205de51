package com.ibm.xtools.viz.ui.internal.commands;

public class BuildInfo
{

	/**
	 * A compile-time constant, so readers get its value inlined when compiled.
	 */
	public static final String copyright =
		"Example Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.viz.ui.internal.commands\n" +	//$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
