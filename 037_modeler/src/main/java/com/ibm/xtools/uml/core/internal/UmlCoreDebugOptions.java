package com.ibm.xtools.uml.core.internal;

/**
 * The debug options of the UML core plug-in (.options keys).
 */
public final class UmlCoreDebugOptions {

	/** Tracing of entering methods. */
	public static final String METHODS_ENTERING = UmlCorePlugin.PLUGIN_ID + "/debug/methods/entering"; //$NON-NLS-1$

	/** Tracing of exiting methods. */
	public static final String METHODS_EXITING = UmlCorePlugin.PLUGIN_ID + "/debug/methods/exiting"; //$NON-NLS-1$

	/** Tracing of caught exceptions. */
	public static final String EXCEPTIONS_CATCHING = UmlCorePlugin.PLUGIN_ID + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** Tracing of thrown exceptions. */
	public static final String EXCEPTIONS_THROWING = UmlCorePlugin.PLUGIN_ID + "/debug/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Holds only constants; each key is the plug-in id followed by a tracing path, and the private
	 * constructor prevents instances.
	 */
	private UmlCoreDebugOptions() {
		super();
	}
}
