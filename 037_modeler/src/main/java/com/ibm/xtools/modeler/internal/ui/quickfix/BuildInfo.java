package com.ibm.xtools.modeler.internal.ui.quickfix;

/**
 * This is a build information file
 * 
 */
public class BuildInfo {

	/**
	 * Single constant holding the notice text; nothing in these files reads it.
	 */
	public static final String copyright = "Example Confidential\n" 
										 + "OCO Source Materials\n"
										 + "com.ibm.xtools.modeler.internal.ui.quickfix\n"
										 + "(c) Copyright Example Co. 2003,2004."; //$NON-NLS-1$
}
