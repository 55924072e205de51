package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

/**
 * Constants used for edit part requests in this plugin
 */
public interface RequestConstants
	extends
		com.ibm.xtools.presentation.internal.requests.RequestConstants {

	/**
	 * Indicates a request to move only one message.
	 */
	public static final String REQ_ONE_MESSAGE_ONLY_MOVE = "one message only move"; //$NON-NLS-1$

	/**
	 * Indicates a request to add covered lifelines.
	 */
	public static final String REQ_ADD_COVERED_LIFELINES = "add covered lifelines"; //$NON-NLS-1$

	/**
	 * Indicates a request to remove covered lifelines.
	 */
	public static final String REQ_REMOVE_COVERED_LIFLINES = "remove covered lifelines";//$NON-NLS-1$

}
