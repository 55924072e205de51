package com.ibm.xtools.traceability.internal.dialogs;

public class BuildInfo
{
	public static final String copyright = 
		"Example Confidential\nOCO Source Materials\ncom.ibm.xtools.traceability.internal.dialogs" +
		"\n(c) Copyright Example Company 2003,2004."; //$NON-NLS-1$
}
