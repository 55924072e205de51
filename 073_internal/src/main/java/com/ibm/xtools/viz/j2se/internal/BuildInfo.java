package com.ibm.xtools.viz.j2se.internal;

public class BuildInfo {
	public static final String copyright = "Example Corp. Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.viz.j2se.internal\n" + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
