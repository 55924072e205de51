package com.ibm.xtools.traceability.internal.actions;

/**
 * Holds only a constant notice string; it has no behaviour and is not instantiated by the shown
 * code.
 */
public class BuildInfo {
	public static final String copyright =
		"Acme Ltd. Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.traceability.internal.actions\n" + //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
