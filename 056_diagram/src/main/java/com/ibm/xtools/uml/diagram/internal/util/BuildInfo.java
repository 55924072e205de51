package com.ibm.xtools.uml.diagram.internal.util;

public class BuildInfo {

	public static final String copyright = "Example Widgets Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.uml.diagram.internal.util\n" + //$NON-NLS-1$
			"(c) Copyright Example Widgets 2003,2004."; //$NON-NLS-1$
}
