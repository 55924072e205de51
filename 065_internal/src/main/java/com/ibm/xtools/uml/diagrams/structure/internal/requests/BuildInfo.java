package com.ibm.xtools.uml.diagrams.structure.internal.requests;

public class BuildInfo {

	public static final String copyright = "Acme Labs Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.uml.diagrams.structure.internal.requests" + //$NON-NLS-1$
		"\n" + //$NON-NLS-1$
		"(c) Copyright Acme Labs 2003,2004."; //$NON-NLS-1$
}
