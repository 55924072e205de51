package com.ibm.xtools.uml.diagram.internal.ui.image;

/**
 * This class contains build information.
 */
public class BuildInfo
{
	/**
	 * Fixed notice text carried in the class so it is present in the compiled image package; it is
	 * never read by the code here.
	 */
	public static final String copyright =
		"Acme Confidential\nOCO Source Materials\n" + "com.ibm.xtools.uml.diagram.internal.ui.image\n" + //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
