/*
 * Builds the trace option keys by appending fixed paths to the plug-in id plus "/debug". Each key
 * is computed once when the class loads, so the UMLEjbUIPlugin shared instance must already exist
 * by then.
 */
package com.ibm.xtools.viz.ejb.ui.internal;

public final class UMLEjbUIDebugOptions {

	private UMLEjbUIDebugOptions() {
	}

	/**
	 * The other keys extend this one; for example, EXCEPTIONS_CATCHING is DEBUG followed by
	 * "/exceptions/catching".
	 */
	public static final String DEBUG = UMLEjbUIPlugin.getPluginId()
			+ "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG
			+ "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG
			+ "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG
			+ "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG
			+ "/methods/exiting"; //$NON-NLS-1$

	public static final String METHODS_UNSUPPORTED = DEBUG
			+ "/methods/unsupported"; //$NON-NLS-1$

	public static final String EVENTS_FIRING = DEBUG
			+ "/events/firing"; //$NON-NLS-1$
}
