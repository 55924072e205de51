package com.ibm.xtools.comparemerge.emf.model.internal;

/**
 * Utility class which defines constants used for status codes.
 */
final public class CompareMergeEmfModelStatusCodes {

	/**
	 * Constant that refers to the OK status code.
	 */
	public static final int OK = 0;

	/**
	 * Constant that refers to the plugin startup failure status code.
	 */
	public static final int PLUGIN_STARTUP_FAILURE = OK + 1;

	/**
	 * Constant that refers to the plugin shutdown failure status code.
	 */
	public static final int PLUGIN_SHUTDOWN_FAILURE = PLUGIN_STARTUP_FAILURE + 1;

	/**
	 * Constant that refers to the action failure status code.
	 */
	public static final int ACTION_FAILURE = PLUGIN_SHUTDOWN_FAILURE + 1;

	/**
	 * Constant that refers to the custom service failure status code.
	 */
	public static final int SERVICE_FAILURE = ACTION_FAILURE + 1;

	/**
	 * Constant that refers to an ignored exception warning.
	 */
	public static final int IGNORED_EXCEPTION_WARNING = SERVICE_FAILURE + 1;

	/**
	 * Constant that refers to a save contents failure status code.
	 */
	public static final int SAVE_CONTENTS_FAILURE = IGNORED_EXCEPTION_WARNING + 1;

	/**
	 * The codes are chained, each one more than the previous, so they stay distinct and run from 0
	 * to 6. A new code should be added after SAVE_CONTENTS_FAILURE so existing values do not
	 * shift.
	 */
	private CompareMergeEmfModelStatusCodes() {
		// prevents instantiation
	}
}
