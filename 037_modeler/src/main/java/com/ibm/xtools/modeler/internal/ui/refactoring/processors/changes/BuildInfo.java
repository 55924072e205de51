/*
 * Holds one compile-time constant notice string for this package and has no other state or
 * behavior.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

/**
 * BuildInfo
 */
public class BuildInfo {
	/**
	 * The four literals join into one constant, and the NON-NLS markers keep them out of
	 * externalization.
	 */
	public static final String copyright = "Example Vendor Confidential\n" //$NON-NLS-1$
	+"OCO Source Materials\n" //$NON-NLS-1$
	+"com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes\n" //$NON-NLS-1$
	+"(c) Copyright Example Vendor Ltd. 2003,2004."; //$NON-NLS-1$
}
