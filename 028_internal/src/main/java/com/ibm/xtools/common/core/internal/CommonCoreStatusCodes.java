/*
 * Integer status codes for the common core, with OK as zero and each failure kind or cancellation
 * given its own value from 1 to 7; the private constructor prevents instances.
 */
package com.ibm.xtools.common.core.internal;

public final class CommonCoreStatusCodes {

	public static final int OK = 0;

	public static final int PLUGIN_STARTUP_FAILURE = 1;

	public static final int PLUGIN_SHUTDOWN_FAILURE = 2;

	public static final int L10N_FAILURE = 3;

	public static final int COMMAND_FAILURE = 4;

	public static final int SERVICE_FAILURE = 5;
	
	public static final int CANCELLED = 6;
	
	public static final int VALIDATION_FAILURE = 7;
	
	private CommonCoreStatusCodes() {}
}
