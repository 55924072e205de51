package com.ibm.xtools.uml.diagrams.structure.internal.views;

public class BuildInfo {
	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.structure.internal.views\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
