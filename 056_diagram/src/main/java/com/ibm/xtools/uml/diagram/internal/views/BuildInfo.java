package com.ibm.xtools.uml.diagram.internal.views;

/**
 * Holds the notice text for this package. It is a compile-time constant, so referencing classes
 * keep their own inlined copy.
 */
public class BuildInfo {
	public static final String copyright =
		"Acme Confidential\n" //$NON-NLS-1$
			+ "OCO Source Materials\n" //$NON-NLS-1$
			+ "com.ibm.xtools.uml.diagram.internal.views\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$
}
