package com.ibm.xtools.common.core.internal.services.explorer.content;

public class BuildInfo {
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.common.core.internal.services.explorer.content\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
