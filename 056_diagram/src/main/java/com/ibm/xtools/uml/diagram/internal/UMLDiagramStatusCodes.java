package com.ibm.xtools.uml.diagram.internal;

/**
 * Status codes
 */
public final class UMLDiagramStatusCodes {

	/** Private constructor to stop instantiation */
	private UMLDiagramStatusCodes() {
		// intentional no-op
	}

	/**
	 * Indicates that the operation was completed successfully.
	 */
	public static final int OK = 0;
	
	/**
	 * Indicates that a command failed.
	 */
	public static final int COMMAND_FAILURE = 4;
}
