package com.ibm.xtools.uml.ui.internal.utils;

public class BuildInfo {

	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.ui.internal.utils\n(c) Copyright Example Company 2003,2004."; //$NON-NLS-1$

}
