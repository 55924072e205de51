package com.ibm.xtools.viz.ui.internal.requests;

/**
 * General build information
 */
public class BuildInfo {
	/**
	 * Copyright notice
	 */
	public static final String copyright = "Sample Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.ui.internal.requests\n(c) Copyright Sample Vendor Corp. 2003,2004."; //$NON-NLS-1$
}
