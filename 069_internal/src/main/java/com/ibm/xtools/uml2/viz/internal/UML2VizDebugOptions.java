/*
 * Holds the debug option ids, each formed by appending a slash path to the plugin id. For example,
 * a plugin id of p gives p/debug and p/debug/exceptions/catching. The values are computed when the
 * class is first loaded, by asking the plugin singleton for its bundle's symbolic name, so the
 * plugin must already be constructed by then.
 */
package com.ibm.xtools.uml2.viz.internal;

public final class UML2VizDebugOptions {

	private UML2VizDebugOptions() {
	}

	// Debug ids
	public static final String DEBUG = UML2VizPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

	public static final String METHODS_UNSUPPORTED = DEBUG + "/methods/unsupported"; //$NON-NLS-1$

	public static final String EVENTS_FIRING = DEBUG + "/events/firing"; //$NON-NLS-1$
}
