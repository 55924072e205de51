package com.ibm.xtools.transform.uml2.mapping.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The status of the check of the mapping settings of a transformation run.
 */
public class TransformationMappingStatus
	extends Status {

	/** The plug-in id put in the statuses. */
	static final String PLUGIN_ID = "com.ibm.xtools.transform.uml2"; //$NON-NLS-1$

	/**
	 * @param severity
	 *            the severity ({@link IStatus#OK}, {@link IStatus#ERROR}...)
	 * @param message
	 *            the message
	 */
	TransformationMappingStatus(int severity, String message) {
		// Code 0 and no exception. The id ties these statuses to the uml2 plug-in rather than to
		// the core one.
		super(severity, PLUGIN_ID, 0, message, null);
	}
}
