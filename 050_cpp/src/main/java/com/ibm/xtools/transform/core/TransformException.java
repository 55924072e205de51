package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A failure of a transformation step; it ends the run. It carries a status;
 * its message names the source of the step that failed.
 */
public class TransformException
	extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** The plug-in id put in the statuses made here. */
	static final String PLUGIN_ID = "com.ibm.xtools.transform.core"; //$NON-NLS-1$

	private final IStatus status;

	/**
	 * @param status
	 *            the status of the failure
	 * @param cause
	 *            the exception that made the step fail, or <code>null</code>
	 * @param context
	 *            the context of the step, or <code>null</code>; the exception
	 *            message names its source
	 */
	public TransformException(IStatus status, Throwable cause, ITransformContext context) {
		// With a context, the source is appended to the message, so status "Bad element" on source
		// S gives "Bad element (S)". A null status throws NullPointerException here.
		super(context == null ? status.getMessage() : status.getMessage() + " (" + context.getSource() + ")", cause); //$NON-NLS-1$ //$NON-NLS-2$
		this.status = status;
	}

	/**
	 * @param message
	 *            the message
	 * @param cause
	 *            the exception that made the step fail, or <code>null</code>
	 * @param context
	 *            the context of the step, or <code>null</code>
	 */
	public TransformException(String message, Throwable cause, ITransformContext context) {
		// The cause goes both into the status and into the exception chain.
		this(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, cause), cause, context);
	}

	/**
	 * @return the status of the failure
	 */
	public IStatus getStatus() {
		return status;
	}
}
