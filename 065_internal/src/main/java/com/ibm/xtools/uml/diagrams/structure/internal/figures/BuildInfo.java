package com.ibm.xtools.uml.diagrams.structure.internal.figures;

public class BuildInfo {

	/**
	 * Holds the package's notice text as a compile-time constant; the code shown never reads it.
	 */
	public static final String copyright = 
		"Example Vendor Confidential\n" //$NON-NLS-1$

		+ "OCO Source Materials\n" //$NON-NLS-1$

		+ "com.ibm.xtools.uml.diagrams.structure.internal.figures\n" //$NON-NLS-1$

		+ "(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$

}
