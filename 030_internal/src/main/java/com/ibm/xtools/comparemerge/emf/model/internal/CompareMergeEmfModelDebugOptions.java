package com.ibm.xtools.comparemerge.emf.model.internal;

/**
 * Utility class that contains the IDs of the debug options this plugin knows
 * about.
 */
final public class CompareMergeEmfModelDebugOptions {

	/**
	 * Prevent instantiation of this class.
	 */
	private CompareMergeEmfModelDebugOptions() {
	}

	/**
	 * Root debug option ID of this plugin.
	 */
	public static final String DEBUG = new StringBuffer().append(CompareMergeEmfModelPlugin.getPluginId()).append("/debug").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Catching" event should be traced
	 * when this plugin catches an exception.
	 */
	public static final String EXCEPTIONS_CATCHING = new StringBuffer().append(DEBUG).append("/exceptions/catching").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Throwing" event should be traced
	 * when this plugin throws an exception.
	 */
	public static final String EXCEPTIONS_THROWING = new StringBuffer().append(DEBUG).append("/exceptions/throwing").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Entering" event should be traced
	 * when entering a method.
	 */
	public static final String METHODS_ENTERING = new StringBuffer().append(DEBUG).append("/methods/entering").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Exiting" event should be traced
	 * when exiting a method.
	 */
	public static final String METHODS_EXITING = new StringBuffer().append(DEBUG).append("/methods/exiting").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Admin" event should be traced when
	 * an action is configured, initialized, destroyed, or disposed.
	 */
	public static final String ACTIONS_ADMIN = new StringBuffer().append(DEBUG).append("/actions/admin").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Run" event should be traced when an
	 * action is run.
	 */
	public static final String ACTIONS_RUN = new StringBuffer().append(DEBUG).append("/actions/run").toString(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Debug option ID which indicates that the "Repeat" event should be traced when
	 * an action is repeated.
	 */
	public static final String ACTIONS_REPEAT = new StringBuffer().append(DEBUG).append("/actions/repeat").toString(); //$NON-NLS-1$ //$NON-NLS-2$
}
