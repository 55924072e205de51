package com.ibm.xtools.publish.uml2.internal.l10n;

/**
 * Build info for the UML2Publish plugin
 */
public class BuildInfo
{
	/**
	 * Constant text only; nothing in these files reads it.
	 */
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.publish.uml2.internal.l10n\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
