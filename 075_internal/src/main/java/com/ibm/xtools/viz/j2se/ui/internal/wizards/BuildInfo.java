package com.ibm.xtools.viz.j2se.ui.internal.wizards;

public class BuildInfo {
	public static final String copyright = "Acme Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.viz.j2se.ui.internal.wizards\n" + //$NON-NLS-1$
			"(c) Copyright Acme 2003,2004."; //$NON-NLS-1$
}
