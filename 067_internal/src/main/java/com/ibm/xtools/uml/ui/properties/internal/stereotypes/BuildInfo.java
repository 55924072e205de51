package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

public class BuildInfo {

	public static final String copyright =
		"Example Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.uml.ui.properties.internal.stereotypes\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
