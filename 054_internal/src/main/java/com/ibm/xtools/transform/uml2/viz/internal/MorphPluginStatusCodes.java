package com.ibm.xtools.transform.uml2.viz.internal;

import org.eclipse.core.runtime.IStatus;

/**
 * Plug-in status codes.
 */
public class MorphPluginStatusCodes {
	
	/**
	 * A status code indicating no error occurred.
	 */
	static public final int OK = IStatus.OK;
	
	/**
	 * A status code indicating a problem with the I/O resources needed
	 * by this transformation.
	 */
	static public final int RESOURCE_FAILURE = 5;
	
	
	/**
	 * Warning code for exceptions that were caught and not rethrown; keep it distinct from
	 * RESOURCE_FAILURE.
	 */
	public static final int IGNORED_EXCEPTION_WARNING = 10;
	
	/**
	 * Constructor
	 */
	private MorphPluginStatusCodes() {
	}
}
