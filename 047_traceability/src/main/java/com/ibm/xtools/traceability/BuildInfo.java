package com.ibm.xtools.traceability;

/**
 * Holds the copyright notice of this package.
 */
public class BuildInfo
{

	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.traceability\n(c) Copyright Example Co. 2003,2004."; //$NON-NLS-1$
}
