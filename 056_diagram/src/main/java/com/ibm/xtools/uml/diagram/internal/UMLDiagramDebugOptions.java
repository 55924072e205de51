package com.ibm.xtools.uml.diagram.internal;

/**
 * Global debug (trace) options for this plugin.
 */
public final class UMLDiagramDebugOptions {

	/** Private constructor to stop instantiation */
	private UMLDiagramDebugOptions() {
		// intentional no-op
	}

	/**
	 * Enable/disable tracing for this plugin
	 */
	public static final String DEBUG = UMLDiagramPlugin.getPluginId()
			+ "/debug"; //$NON-NLS-1$

	/**
	 * Enable/disable tracing of caught exceptions
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG
			+ "/exceptions/catching"; //$NON-NLS-1$

	/**
	 * Enable/disable tracing of thrown exceptions
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG
			+ "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Enable/disable tracing of entering method
	 */
	public static final String METHODS_ENTERING = DEBUG
			+ "/methods/entering"; //$NON-NLS-1$

	/**
	 * Enable/disable tracing of exiting method
	 */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
