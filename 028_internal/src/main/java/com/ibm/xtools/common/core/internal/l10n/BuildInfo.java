package com.ibm.xtools.common.core.internal.l10n;

/**
 * Provides build identification specifically for this OSGi bundle
 */
public class BuildInfo {

	/**
	 * Corporate copyright for this code.
	 */
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.common.core.internal.l10n" + "\n" + "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
