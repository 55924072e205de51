package com.ibm.xtools.uml.diagrams.clazz.internal.views;

public class BuildInfo {
	public static final String copyright = "Sample Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.clazz.internal.views\n(c) Copyright Sample Vendor 2003,2004."; //$NON-NLS-1$
}
