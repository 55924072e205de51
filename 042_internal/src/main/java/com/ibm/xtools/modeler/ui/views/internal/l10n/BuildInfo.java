package com.ibm.xtools.modeler.ui.views.internal.l10n;

/**
 * Contains build information.
 * 
 */
public class BuildInfo {

	public static final String copyright = "Example Corp Confidential\n" //$NON-NLS-1$
			+ "OCO Source Materials\n" //$NON-NLS-1$
			+ "com.ibm.xtools.modeler.ui.views.internal.l10n\n" //$NON-NLS-1$
			+ "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
