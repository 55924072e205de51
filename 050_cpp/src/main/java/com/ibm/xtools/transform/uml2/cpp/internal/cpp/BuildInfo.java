package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

public class BuildInfo
{
	public static final String copyright = "IBM Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.transform.uml2.cpp.internal.cpp\n" + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
