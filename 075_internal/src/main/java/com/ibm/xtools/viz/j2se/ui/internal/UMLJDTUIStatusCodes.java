package com.ibm.xtools.viz.j2se.ui.internal;

/**
 * Contains the status codes for the UMLJDTUI plug-in.
 * 
 * 
 */
public final class UMLJDTUIStatusCodes {

	/**
	 * This class should never be instantiated.
	 */
	private UMLJDTUIStatusCodes() {
		// shouldn't do anything.
	}

	/**
	 * The status code indicating no error.
	 */
	public static final int OK = 0;

	/**
	 * The status code indicating error.
	 */
	public static final int ERROR = 1;

	/**
	 * The codes jump from 1 to 5 and then to 300, so a new code must pick a value that no existing
	 * constant uses.
	 */
	public static final int RESOURCE_FAILURE = 5;

	public static final int GENERAL_UI_FAILURE = 6;

	public static final int JAVA_MODEL_FAILURE = 300;

}
