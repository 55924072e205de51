package com.ibm.xtools.viz.j2se.ui.internal.providers;

public class BuildInfo {

	/**
	 * Constant text that is embedded in the compiled class; nothing here reads it.
	 */
	public final static String copyright = "Northwind Confidential\n" //$NON-NLS-1$
			+ "OCO Source Materials\n" //$NON-NLS-1$
			+ "com.ibm.xtools.viz.j2se.ui.internal.providers\n" //$NON-NLS-1$
			+ "(c) Copyright Northwind Labs 2003,2004."; //$NON-NLS-1$

}
