/*
 * Turns a message or a cause into an error-severity Eclipse status tagged with the core plug-in's
 * bundle name, so model failures travel as CoreExceptions.
 */
package com.ibm.rational.test.ct.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ModelException extends CoreException {
	public ModelException() {
		this(DEFAULT_MESSAGE);
	}
	public ModelException(String message) {
		// The core plug-in singleton must already be set, because its bundle name is read here.
		super(new Status(IStatus.ERROR, NXTCore.getDefault().getBundle().getSymbolicName(), -1, message, null));
	}
	public ModelException(Throwable e) {
		super(new Status(IStatus.ERROR, NXTCore.getDefault().getBundle().getSymbolicName(), -1, DEFAULT_MESSAGE, e));
	}	
	/**
	 * The Throwable constructor also uses this text instead of the cause's own message.
	 */
	private final static String DEFAULT_MESSAGE = "CTA Model Exception";
}
