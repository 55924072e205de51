package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;

import org.eclipse.core.runtime.IStatus;

/**
 * This is a guesser/worker class that makes a core IStatus out of an error message.
 * The user must define the message and the level of error.
 */
public class Status
	implements IStatus
{
	/*
	 * Required method that can return an array of IStatus independently
	 * from the main status. This implementation always return null. 
	 * @see org.eclipse.core.runtime.IStatus#getChildren()
	 */
	public IStatus[] getChildren() {
		// Callers that walk the children must check for null here, since there is no empty array.
		return null;
	}

	/*
	 * Required method that returns the code provided in this status. To
	 * keep this implementation simple, the code is the same as the severity.
	 * @see org.eclipse.core.runtime.IStatus#getCode()
	 */
	public int getCode() {
		// Code and severity are always the same value, so a code of 0 never appears unless the
		// severity is 0.
		return severity;
	}

	/*
	 * Always returns null as this implementation do not support exceptions.
	 * @see org.eclipse.core.runtime.IStatus#getException()
	 */
	public Throwable getException() {
		return null;
	}

	/*
	 * This method returns the message provided by the user when this status
	 * was created.
	 * @see org.eclipse.core.runtime.IStatus#getMessage()
	 */
	public String getMessage() {
		return message;
	}

	/*
	 * This method returns a string representation of the class of the
	 * visualizer plug-in instance.
	 * @see org.eclipse.core.runtime.IStatus#getPlugin()
	 */
	public String getPlugin() {
		// This returns the class's toString, of the form "class ..." followed by the name, rather
		// than a plug-in identifier.
		return UMLVisualizerPlugin.getInstance().getClass().toString();
	}

	/*
	 * Returns the severity of this status. For this status, this is the 
	 * same as the code. 
	 * @see org.eclipse.core.runtime.IStatus#getSeverity()
	 */
	public int getSeverity() {
		return severity;
	}

	/*
	 * This always return false for this implementation as multi-status are
	 * not supported.
	 * @see org.eclipse.core.runtime.IStatus#isMultiStatus()
	 */
	public boolean isMultiStatus() {
		return false;
	}

	/*
	 * This implementation always returns false.
	 * @see org.eclipse.core.runtime.IStatus#isOK()
	 */
	public boolean isOK() {
		// This is false even for an INFO status.
		return false;
	}

	/*
	 * This implementation always returns false.
	 * @see org.eclipse.core.runtime.IStatus#matches(int)
	 */
	public boolean matches(int severityMask) {
		// Every mask fails to match, including one that contains this status's own severity.
		return false;
	}

	private String message;
	private int severity;
	
	/**
	 * Instances are built only through warning, error and info.
	 */
	private Status(int inSeverity, String inMessage) {
		severity 	= inSeverity;
		message 	= inMessage;
	}
	
	/**
	 * Shortcut to get a WARNING status from static methods. 
	 * @param message The warning message
	 * @return A newly created IStatus describing the warning
	 */
	public static Status warning(String message){
		return new Status(IStatus.WARNING,message);
	}
	
	/**
	 * Shortcut to get an ERROR status from static methods. 
	 * @param message The error message
	 * @return A newly created IStatus describing the error
	 */
	public static Status error(String message) {
		return new Status(IStatus.ERROR,message);
	}

	/**
	 * Shortcut to get an INFO status from static methods. 
	 * @param message The information message
	 * @return A newly created IStatus describing the information
	 */
	public static Status info(String message) {
		return new Status(IStatus.INFO,message);
	}

}
