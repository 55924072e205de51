package com.ibm.xtools.viz.ui.internal.dnd;

public class BuildInfo {
	public static final String copyright = "Acme Confidential\n" + "OCO Source Materials\n" //$NON-NLS-1$
			+ "com.ibm.xtools.viz.ui.internal.dnd\n" + "(c) Copyright Acme Software 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$
}
