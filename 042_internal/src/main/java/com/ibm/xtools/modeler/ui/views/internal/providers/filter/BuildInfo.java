package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

public class BuildInfo {

	public static final String copyright = "Sample Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.ui.views.internal.providers.filter\n(c) Copyright Sample Vendor 2003,2004."; //$NON-NLS-1$
}
