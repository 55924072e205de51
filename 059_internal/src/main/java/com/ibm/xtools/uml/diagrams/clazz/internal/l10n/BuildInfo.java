package com.ibm.xtools.uml.diagrams.clazz.internal.l10n;

/**
 * Provides build information for this plug-in.
 */
public class BuildInfo {
	
	/**
	 * The copyright String
	 */
	public static final String copyright =
		"IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.clazz.internal.l10n\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
