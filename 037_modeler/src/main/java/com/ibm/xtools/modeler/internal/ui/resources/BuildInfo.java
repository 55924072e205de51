package com.ibm.xtools.modeler.internal.ui.resources;

/**
 * This class has the build information associated with this plugin.
 */
public class BuildInfo {

	/** copyright information */
	public static final String copyright = "Sample Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.resources\n(c) Copyright Sample Vendor 2003,2004."; //$NON-NLS-1$
}
