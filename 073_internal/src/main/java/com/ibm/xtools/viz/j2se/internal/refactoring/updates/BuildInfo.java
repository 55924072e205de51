package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

/**
 * This class contains Build Time information about the plug-in.
 * 
 */
public class BuildInfo {

	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.internal.refactoring.updates\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
