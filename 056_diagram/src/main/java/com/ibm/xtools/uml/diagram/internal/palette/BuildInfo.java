package com.ibm.xtools.uml.diagram.internal.palette;

public class BuildInfo {

	public static final String copyright = "Example Vendor Confidential\n" + //$NON-NLS-1$
"OCO Source Materials\n" + //$NON-NLS-1$
"com.ibm.xtools.uml.diagram.internal.palette\n" + //$NON-NLS-1$
"(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$

}
