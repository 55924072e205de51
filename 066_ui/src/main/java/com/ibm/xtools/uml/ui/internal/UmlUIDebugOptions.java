package com.ibm.xtools.uml.ui.internal;

/**
 * Debug option keys, built from the plugin ID. The class must therefore not be loaded before the
 * plugin instance exists.
 */
public final class UmlUIDebugOptions {

	private UmlUIDebugOptions() {}

	/** Prefix for all debug options in the UML UI plugin. */
	public static final String DEBUG = UmlUIPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/**
	 * Each option is a path under DEBUG, for example pluginId + "/debug/exceptions/catching".
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
