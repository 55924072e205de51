package com.ibm.xtools.viz.ui.internal;

/**
 * UML Visualizer debug options.
 */
public final class UMLVisualizerDebugOptions
{

	/**
	 * Private constructor to prevent instantiation of this class.
	 */
	private UMLVisualizerDebugOptions()
	{
		// Do nothing
	}

	/**
	 * Debug option.
	 */
	public static final String DEBUG = UMLVisualizerPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/**
	 * Debug option.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	/**
	 * Debug option.
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Debug option.
	 */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	/**
	 * Debug option.
	 */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
