package com.ibm.xtools.common.core.internal.viewers.explorer;

/**
 * Holds the copyright notice of this package.
 */
public class BuildInfo {
	/**
	 * Notice text only; nothing else in this package reads it.
	 */
	public static final String
		copyright = "Example Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.common.core.internal.viewers.explorer\n" + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
