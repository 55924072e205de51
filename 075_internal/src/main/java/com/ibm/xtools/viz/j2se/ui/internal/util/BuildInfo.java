package com.ibm.xtools.viz.j2se.ui.internal.util;

public class BuildInfo {

	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.ui.internal.util\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
