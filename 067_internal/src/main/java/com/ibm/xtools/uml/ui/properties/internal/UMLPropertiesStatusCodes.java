/*
 * Integer status codes for this plug-in, from OK at zero to a general error at ten, held as
 * constants in a class that cannot be instantiated.
 */
package com.ibm.xtools.uml.ui.properties.internal;

/**
 * UMLPropertiesStatusCodes
 */
public final class UMLPropertiesStatusCodes {

	public static final int OK = 0;
	
	public static final int RESOURCE_FAILURE = 5;
	
	public static final int GENERAL_UI_FAILURE = 6;

	public static final int IGNORED_EXCEPTION_WARNING = 9;
	
	/**
	 * An error occurred
	 */
	public static final int GENERAL_ERROR = 10;

	private UMLPropertiesStatusCodes() {
		// static members only
	}
}
