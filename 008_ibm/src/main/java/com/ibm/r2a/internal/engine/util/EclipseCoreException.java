/*
 * Checked exception that keeps its own message but forwards its cause, stack trace and printing to
 * a wrapped CoreException. As a result, traces show where the Eclipse error arose, not where this
 * wrapper was created.
 */
package com.ibm.r2a.internal.engine.util;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.eclipse.core.runtime.CoreException;

public final class EclipseCoreException extends Exception {
	private final String message;
	private final CoreException coreException;
	
	/**
	 * ce must not be null, because getCause, the stack-trace methods and toString all dereference
	 * it.
	 */
	public EclipseCoreException(String message, CoreException ce) {
		this.message = message;
		this.coreException = ce;
	}

	public Throwable getCause() {
		// Returns the wrapped exception's cause, not the wrapped exception itself.
		return coreException.getCause();
	}
	
	public String getLocalizedMessage() {
		return message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public StackTraceElement[] getStackTrace() {
		return coreException.getStackTrace();
	}
	
	public void printStackTrace() {
		coreException.printStackTrace();
	}
	
	public void printStackTrace(PrintStream s) {
		coreException.printStackTrace(s);
	}
	
	public void printStackTrace(PrintWriter s) {
		coreException.printStackTrace(s);
	}
	
	/**
	 * Puts the message on the first line and the wrapped exception's own toString on the next, so
	 * a null message throws here.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(message);
		sb.append("\n").append(coreException.toString());//$NON-NLS-1$
		return sb.toString();
	}
}
