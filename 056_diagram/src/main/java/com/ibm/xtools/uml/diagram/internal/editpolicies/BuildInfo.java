package com.ibm.xtools.uml.diagram.internal.editpolicies;

public class BuildInfo {

	public static final String copyright = "Acme Software Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram.internal.editpolicies\n" + //$NON-NLS-1$
			"(c) Copyright Acme Software 2003,2004."; //$NON-NLS-1$

}
