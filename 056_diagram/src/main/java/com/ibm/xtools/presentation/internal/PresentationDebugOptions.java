package com.ibm.xtools.presentation.internal;

/**
 * The debug options of the presentation plug-in (for its trace).
 */
public final class PresentationDebugOptions {

	/**
	 * Never instantiated. Each option name is the plug-in id followed by a debug path.
	 */
	private PresentationDebugOptions() {
		// constants only
	}

	/** Traces the exceptions that are caught. */
	public static final String EXCEPTIONS_CATCHING = PresentationPlugin.PLUGIN_ID
		+ "/debug/exceptions/catching"; //$NON-NLS-1$

	/** Traces the exceptions that are thrown. */
	public static final String EXCEPTIONS_THROWING = PresentationPlugin.PLUGIN_ID
		+ "/debug/exceptions/throwing"; //$NON-NLS-1$
}
