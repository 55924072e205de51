package com.ibm.xtools.modeler.ui.editors.internal;

/**
 * The debug options of the modeler's editors plug-in.
 */
public final class ModelerUIEditorsDebugOptions {

	private ModelerUIEditorsDebugOptions() {
		// static members only
	}

	/**
	 * Debug option keys begin with the plug-in id.
	 */
	public static final String DEBUG = "com.ibm.xtools.modeler.ui.editors/debug"; //$NON-NLS-1$
	/**
	 * This evaluates to "com.ibm.xtools.modeler.ui.editors/debug/exceptions/catching".
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
}
