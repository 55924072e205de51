package com.ibm.xtools.comparemerge.modeler.internal;

/**
 * Contains the build information for the modeler comparemerge plugin.
 *
 */
public class BuildInfo {

	/**
	 * Copyright notice
	 */
	public static final String copyright = "Acme Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.comparemerge.modeler.internal\n" + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
