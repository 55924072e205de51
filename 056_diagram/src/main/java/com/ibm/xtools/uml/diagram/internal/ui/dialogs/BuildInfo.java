package com.ibm.xtools.uml.diagram.internal.ui.dialogs;

/**
 * Holds only the legal identification string below; no methods or instances.
 */
public class BuildInfo {

	/**
	 * Provides legal and other identification information
	 */
	public static final String copyright = "Contoso Confidential\n" + "OCO Source Materials\n" + "com.ibm.xtools.uml.diagram.internal.ui.dialogs\n" + "(c) Copyright Contoso Ltd. 2003,2004."; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
}
