package com.ibm.xtools.transform.uml2.viz.internal;

/**
 * Debugging options for this plug-in.
 */
public class MorphPluginDebugOptions {

	/**
	 * Default constructor
	 */
	private MorphPluginDebugOptions() {
	}

	/**
	 * Debugging active flag.
	 */
	public static final String DEBUG = MorphPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/**
	 * Runtime exceptions catching flag.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG
		+ "/exceptions/catching"; //$NON-NLS-1$

	/**
	 * Runtime exceptions throwing flag.
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG
		+ "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Method entering flag.
	 */
	public static final String METHODS_ENTERING = DEBUG
		+ "/methods/entering"; //$NON-NLS-1$

	/**
	 * Method exiting flag.
	 */
	public static final String METHODS_EXITING = DEBUG
		+ "/methods/exiting"; //$NON-NLS-1$
}
