package com.ibm.xtools.uml2.validation.internal;

/**
 * Debug options definition for this plug-in.
 */
public class Uml2ValidationDebugOptions {

	private Uml2ValidationDebugOptions() {
		// Constants only.
	}

	/**
	 * Computed when the class loads; this needs the plug-in instance to exist by then, or
	 * getPluginId fails.
	 */
	public static final String DEBUG = Uml2ValidationPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
