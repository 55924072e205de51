package com.ibm.xtools.viz.ejb.internal;

/**
 * constants values containing the return statuses generated from the API provided by this
 * plug-in that are relevant to clients.
 * 
 * 
 * @see org.eclipse.core.runtime.IStatus
 * @see org.eclipse.core.runtime.Status
 */
public final class UMLEJBStatusCodes {

	/**
	 * OK status value
	 */
	public static final int OK = 0;

	/**
	 * Generic error status value
	 */
	public static final int ERROR = 1;

    /**
     * Error status code indicating that a resource was missing.
     */
    public static final int RESOURCE_FAILURE = 5;
    
    /**
     * Error status code indicating that some general failure occurred in the UI.
     */
    public static final int GENERAL_UI_FAILURE = 6; 
    
    /**
     * Error status code indicating that an error occured working with the Java model.
     */
    public static final int JAVA_MODEL_FAILURE = 300;

	/**
	 * Codes are not contiguous (0, 1, 5, 6, 300), so callers must compare against these constants
	 * rather than assume a range.
	 */
	private UMLEJBStatusCodes() {
		//Empty constructor to ensure this class is never instantiated
	}
}
