package com.ibm.xtools.modeler.ui.views.internal;

/**
 * The debug options of the modeler's views plug-in.
 */
public final class ModelerUIViewsDebugOptions {

	private ModelerUIViewsDebugOptions() {
		// static members only
	}

	/**
	 * Debug option keys begin with the plug-in id.
	 */
	public static final String DEBUG = "com.ibm.xtools.modeler.ui.views/debug"; //$NON-NLS-1$
	/**
	 * Sub-options extend DEBUG, so this key is DEBUG followed by "/exceptions/catching".
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
}
