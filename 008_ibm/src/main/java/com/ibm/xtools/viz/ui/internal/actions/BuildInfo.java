package com.ibm.xtools.viz.ui.internal.actions;

public class BuildInfo {

	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.ui.internal.actions\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
