package com.ibm.xtools.publish.core.internal.XSLT;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Traces every transformer diagnostic under XSL_MESSAGE. Errors and fatal errors are also
 * forwarded to the wrapped listener, if there is one.
 */
public class TraceErrorListner implements ErrorListener {

	private ErrorListener myParent;

	/**
	 * parentListener may be null. In that case errors are only traced, nothing is rethrown, and
	 * processing goes on as far as the processor allows.
	 */
	public TraceErrorListner(ErrorListener parentListener) {
		myParent = parentListener;
	}

	/** Receives notification of a warning. */
	public void warning(TransformerException exception)

	throws TransformerException {
		// Warnings are only traced, never forwarded, even when a parent is set.
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_MESSAGE, "warning: "
				+ (exception == null ? "null" : exception.getMessageAndLocation()));
	}

	/** Receives notification of a error. */

	/**
	 * <ERROR> occurs when a recoverable error occurs -- the processor may be
	 * able to continue. For example a value of the wrong type is passed to a
	 * stylesheet function, and the processor treat the value as if it were of
	 * the right type.
	 */

	public void error(TransformerException exception)

	throws TransformerException {
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_MESSAGE, "error: "
				+ (exception == null ? "null" : exception.getMessageAndLocation()));
		// Forwarding lets the parent decide whether to throw and stop the transform.
		if (myParent != null)
			myParent.error(exception);
	}

	/** Receives notification of a fatal error. */

	/**
	 * <FATAL_ERROR> occurs when an unrecoverable error occurs which prevents
	 * the processor from continuing.
	 */

	public void fatalError(TransformerException exception)

	throws TransformerException {
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_MESSAGE, "fatalError: "
				+ (exception == null ? "null" : exception.getMessageAndLocation()));
		if (myParent != null)
			myParent.fatalError(exception);
	}

}
