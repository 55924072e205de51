package com.ibm.xtools.comparemerge.modeler.internal;

/**
 * Contains all status & error codes used in the compare merge plugin.
 * 
 *
 */
public final class CompareMergeModelerStatusCodes {

	/**
	 * No error.
	 */
	public static final int OK = 0;

	/**
	 * Plugin startup failure.
	 */
	public static final int PLUGIN_STARTUP_FAILURE = 1;

	/**
	 * Plugin shutdown failure.
	 */
	public static final int PLUGIN_SHUTDOWN_FAILURE = 2;

	/**
	 * UI action failure.
	 */
	public static final int ACTION_FAILURE = 3;

	/**
	 * Service operation failed.
	 */
	public static final int SERVICE_FAILURE = 4;

	/**
	 * Ignored Exception.
	 */
	public static final int IGNORED_EXCEPTION_WARNING = 5;
/**
 * Save contents failure.
 */
	public static final int SAVE_CONTENTS_FAILURE = 6;

	/**
	 * Private constructor.
	 */
	private CompareMergeModelerStatusCodes() {
		// Since class has only public static final constants, the constructor
		// is private.
	}
}
