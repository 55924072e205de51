package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * A class defining useful information about the build of the current
 * installation (of which this class is a part.)
 */
public class BuildInfo {

	/** Definition of the package fragment copyright. */
	public static final String copyright = "Acme Confidential\nOCO Source Materials\n" //$NON-NLS-1$
		+ "com.ibm.xtools.common.core.internal.services.explorer.sorting\n" //$NON-NLS-1$
		+ "(c) Copyright Acme Software 2003,2004."; //$NON-NLS-1$

}
