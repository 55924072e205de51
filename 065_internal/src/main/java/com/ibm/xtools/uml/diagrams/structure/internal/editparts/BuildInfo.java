package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

public class BuildInfo
{
	public static final String copyright = "Examplesoft Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.uml.diagrams.structure.internal.editparts\n" + //$NON-NLS-1$
			"(c) Copyright Examplesoft Corp. 2003,2004."; //$NON-NLS-1$
}
