package com.ibm.xtools.uml2.validation.internal;

/**
 * Loggable status codes for UML2 validation output.
 */
public class Uml2ValidationStatusCodes {

	/**
	 * Error finding validation constraint extension.
	 */
	public static final int EXEC_EXTENSION_ERROR = 10;
	/**
	 * Unable to load validation plug-in.
	 */
	public static final int EXEC_EXTENSION_NO_PLUGIN = 11;
	/**
	 * Profile shipped inside a plug-in fragment.
	 */
	public static final int PROFILE_IN_FRAGMENT = 12;
	/**
	 * Problem loading the primitive type library.
	 */
	public static final int PRIMITIVE_LIBRARY_LOAD = 20;
	
	/**
	 * Each key pairs with the numeric code above; the ERROR or WARN part of the suffix shows the
	 * severity.
	 */
	public static final String EXEC_EXTENSION_ERROR_KEY = "extension.error_ERROR_"; //$NON-NLS-1$
	public static final String EXEC_EXTENSION_NO_PLUGIN_KEY = "extension.no-plugin_ERROR_"; //$NON-NLS-1$
	public static final String PROFILE_IN_FRAGMENT_KEY = "profile.fragment_ERROR_"; //$NON-NLS-1$
	public static final String PRIMITIVE_LIBRARY_LOAD_KEY = "primitiveLibrary.load_WARN_"; //$NON-NLS-1$
	
	private Uml2ValidationStatusCodes() {
		// Constants only.
	}
}
