/*
 * Holds one constant notice string naming this package; the class has no methods or state.
 */
package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

/**
 * This class contains build information.
 */
public class BuildInfo
{
	/**
	 * The NON-NLS markers keep these literals out of string externalization for translation.
	 */
	public static final String copyright =
		"Acme Confidential\nOCO Source Materials\n" + "com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance\n" + //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
