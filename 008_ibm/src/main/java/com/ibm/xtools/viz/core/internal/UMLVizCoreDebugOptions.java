package com.ibm.xtools.viz.core.internal;

/**
 * <p>
 * <b> <font color="#FF0000">IMPLEMENTATIONS SHOULD NOT USE THIS INTERFACE.
 * </font> </b>
 * </p>
 * This class is subject to change.
 * 
 * @see ITrace for a definition of debug option and tracing
 */
public final class UMLVizCoreDebugOptions {

	/**
	 * Do not allow instantiation
	 */
	private UMLVizCoreDebugOptions() {}

	// ----------------------------------------
	/** Indicates global debugging level. */
	public static final String DEBUG = //
	new StringBuffer(String.valueOf(UMLVizCorePlugin.getPluginId()))
			.append("/debug").toString(); //$NON-NLS-1$ 

	/** Indicates produce diagnostics as exceptions are caught. */
	public static final String EXCEPTIONS_CATCHING = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/exceptions/catching").toString(); //$NON-NLS-1$

	/** Indicates produce diagnostics as exceptions are thrown. */
	public static final String EXCEPTIONS_THROWING = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/exceptions/throwing").toString(); //$NON-NLS-1$

	/** Indicates produce diagnostics when method is entered. */
	public static final String METHODS_ENTERING = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/methods/entering").toString(); //$NON-NLS-1$

	/** Indicates produce diagnostics when method is left. */
	public static final String METHODS_EXITING = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/methods/exiting").toString(); //$NON-NLS-1$

	/** Indicates produce diagnostics when method is unsupported. */
	public static final String METHODS_UNSUPPORTED = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/methods/unsupported").toString(); //$NON-NLS-1$
	
	/** Indicates that events are firing. */
	public static final String EVENTS_FIRING = //
	new StringBuffer(String.valueOf(UMLVizCoreDebugOptions.DEBUG)).append(
			"/events/firing").toString(); //$NON-NLS-1$
	
}
