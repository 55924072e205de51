package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

/**
 * This class serves only to hold build-time information
 * 
 * 
 * 
 */
public class BuildInfo
{
	/**
	 * The copyright string
	 */
	public static final String copyright = "Acme Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.transform.uml2.cpp.internal.cpp.write\n" + //$NON-NLS-1$
			"(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$
}
