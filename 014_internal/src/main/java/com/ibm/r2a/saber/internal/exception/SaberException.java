/*
 * Unchecked exception that keeps an earlier throwable in its own field rather than as the standard
 * cause, and prints that throwable's stack trace right after its own whenever any printStackTrace
 * form is called.
 */
package com.ibm.r2a.saber.internal.exception;

public class SaberException extends RuntimeException {
	
	public SaberException(String msg) {
		super(msg);
	}
	
	/**
	 * Sets no message, so getMessage returns null for this form.
	 */
	public SaberException(Throwable t) {
		_prevThrowable = t;	
	}
	
	public SaberException(String errorCode, Throwable t) {
		super(errorCode);
		this.errorCode = errorCode;
		_prevThrowable = t;
	}
	
	public void printStackTrace() {
		super.printStackTrace();
		if (_prevThrowable != null)
			_prevThrowable.printStackTrace();	
	}

	public void printStackTrace(java.io.PrintStream ps) {
		super.printStackTrace(ps);
		if (_prevThrowable != null)
			_prevThrowable.printStackTrace(ps);
	}

	public void printStackTrace(java.io.PrintWriter pw) {
		super.printStackTrace(pw);
		if (_prevThrowable != null)
			_prevThrowable.printStackTrace(pw);
	}

	protected Throwable _prevThrowable = null;
	private String errorCode = null;
	
}
