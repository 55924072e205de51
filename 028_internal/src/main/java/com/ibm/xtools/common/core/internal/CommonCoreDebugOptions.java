package com.ibm.xtools.common.core.internal;

/**
 * The debug options of the common core plug-in (set in the platform's
 * <code>.options</code>).
 */
public final class CommonCoreDebugOptions {

	private CommonCoreDebugOptions() {
		// static members only
	}

	/**
	 * Each key is the plug-in id followed by a path, e.g.
	 * "com.ibm.xtools.common.core/debug/methods/entering", as written in the .options file.
	 */
	public static final String DEBUG = CommonCorePlugin.PLUGIN_ID + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

	public static final String SERVICES_CONFIG = DEBUG + "/services/config"; //$NON-NLS-1$
}
