package com.ibm.xtools.uml.diagram.internal.ui.parts;

/**
 * This class contains build information.
 */
public class BuildInfo
{
	/**
	 * Fixed notice text for the parts package, kept as a constant of its own class; nothing here
	 * reads it.
	 */
	public static final String copyright =
		"Acme Confidential\nOCO Source Materials\n" + "com.ibm.xtools.uml.diagram.internal.ui.parts\n" + //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
