package com.ibm.xtools.viz.ejb.ui.internal;

/**
 * Plugin's status codes
 */
public final class UMLEjbUIStatusCodes {

	/**
	 * Holds constants only and is never instantiated.
	 */
	private UMLEjbUIStatusCodes() {
	}

	/**
	 * Operation OK
	 */
	public static final int OK = 0;

	/**
	 * Error in opening the deployment descriptor
	 */
	public static final int OPEN_DEPLOYMENT_DESCRIPTOR_FAILURE = 1;

	/**
	 * Error in retrieving of a Resource
	 */
	public static final int RESOURCE_FAILURE = 5;
}
