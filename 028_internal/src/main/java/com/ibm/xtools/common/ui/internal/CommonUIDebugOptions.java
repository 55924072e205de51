package com.ibm.xtools.common.ui.internal;

/**
 * The debug options of the common user interface plug-in.
 */
public final class CommonUIDebugOptions {

	private CommonUIDebugOptions() {
		// static members only
	}

	/**
	 * Each option extends this path, e.g. "com.ibm.xtools.common.ui/debug/exceptions/catching".
	 */
	public static final String DEBUG = CommonUIPlugin.PLUGIN_ID + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String SERVICES_CONFIG = DEBUG + "/services/config"; //$NON-NLS-1$
}
