package com.ibm.xtools.uml.diagrams.communication.internal;

/**
 * This class holds basic status codes for uml communication plug-in. The status can be used to
 * represent the result of an operation.
 * 
 * @see IStatus
 */
public final class CommunicationDiagramStatusCodes {
	/**
	 * The only status code defined; zero signals success for this plug-in.
	 */
	public static final int OK = 0;

	private CommunicationDiagramStatusCodes() {
	}
}
