package com.ibm.xtools.modeler.internal.ui.actions;

public class BuildInfo
{
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.actions\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
