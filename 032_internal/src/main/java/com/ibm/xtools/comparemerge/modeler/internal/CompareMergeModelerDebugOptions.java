package com.ibm.xtools.comparemerge.modeler.internal;

/**
 * Contains all of the debug options for debug tracing in the comparemerge
 * modeler.
 * 
 */
public final class CompareMergeModelerDebugOptions {

	/**
	 * Private constructor.
	 */
	private CompareMergeModelerDebugOptions() {
		// Since class has only public static final constants, the constructor
		// is private.
	}

	/**
	 * Debug is enabled.
	 */
	public static final String DEBUG = CompareMergeModelerPlugin.getPluginId()
			+ "/debug"; //$NON-NLS-1$

	/**
	 * Throwing an exception.
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG
			+ "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Catching an exception.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG
			+ "/exceptions/catching"; //$NON-NLS-1$

	/**
	 * Method entry.
	 */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	/**
	 * Method exit.
	 */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

	/**
	 * Admin actions.
	 */
	public static final String ACTIONS_ADMIN = DEBUG + "/actions/admin"; //$NON-NLS-1$

	/**
	 * Run actions.
	 */
	public static final String ACTIONS_RUN = DEBUG + "/actions/run"; //$NON-NLS-1$

	/**
	 * Repeat actions.
	 */
	public static final String ACTIONS_REPEAT = DEBUG + "/actions/repeat"; //$NON-NLS-1$

}
