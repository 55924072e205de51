/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * The outcome of a command: a severity, a message and the exception behind it.
 */
public interface Status {

	/** Severity of a success. */
	int OK = 0;

	/** Severity of an information. */
	int INFO = 1;

	/** Severity of a warning. */
	int WARNING = 2;

	/** Severity of an error. */
	int ERROR = 4;

	/** @return the severity: {@link #OK}, {@link #INFO}, {@link #WARNING} or {@link #ERROR} */
	int getSeverity();

	/** @return the message */
	String getMessage();

	/** @return the exception behind the status, or null */
	Throwable getThrowable();
}
