package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

/**
 * Build Descriptor
 *
 */
public class BuildInfo {

	/**
	 * Build tags
	 */
	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.structure.internal.editpolicies\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
