/*
 * Holds integer status codes passed to `Log` calls such as `IGNORED_EXCEPTION_WARNING`; the
 * private constructor prevents instances.
 */
package com.ibm.xtools.modeler.internal;

/**
 * Defines status codes for the Modeler.
 * 
 */
public final class ModelerStatusCodes {
	public static final int OK = 0;

	public static final int IGNORED_EXCEPTION_WARNING = 10;

	public static final int INVALID_ELEMENT_FOR_COMMAND = 11;    

	public static final int RESOURCE_FAILURE = 5;
	public static final int GENERAL_UI_FAILURE = 6;
	public static final int PASTE_FAILURE = 7;
	public static final int DROP_FAILURE = 8;

	private ModelerStatusCodes() {
		//empty
	}
}
