package com.ibm.xtools.uml.ui.properties.internal.providers;

public class BuildInfo {

	public static final String copyright = "Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.uml.ui.properties.internal.providers\n" + //$NON-NLS-1$
			"(c) Copyright Acme Labs 2003,2004."; //$NON-NLS-1$
}
