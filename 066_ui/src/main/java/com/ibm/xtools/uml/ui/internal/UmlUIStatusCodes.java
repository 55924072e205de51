package com.ibm.xtools.uml.ui.internal;

/**
 * Status codes for this plugin. Values must stay distinct, and 10 is kept apart from the failure
 * codes.
 */
public final class UmlUIStatusCodes {

	private UmlUIStatusCodes() {
		// shouldn't be instantiated
	}

	/** A status code constant indicating an OK status. */
	public static final int OK = 0;
	
	/** Indicates an error occurred while executing a method on a provider. */
	public static final int PROVIDER_FAILURE = 1;

	/** Indicates that an exception was caught and ignored but should not have. Used for internal errors. */
	public static final int IGNORED_EXCEPTION_WARNING = 10; 
	
}
