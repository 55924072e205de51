package com.ibm.xtools.modeler.internal.ui.dialogs.collections.util;

public class BuildInfo {

	public static final String copyright = "Example Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.dialogs.collections.util\n(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$
}
