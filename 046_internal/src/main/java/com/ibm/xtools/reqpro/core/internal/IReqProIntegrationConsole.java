package com.ibm.xtools.reqpro.core.internal;

/**
 * A console that messages of the requirements integration are written to.
 */
public interface IReqProIntegrationConsole {

	/**
	 * @param msg text to write
	 */
	void write(String msg);

	/**
	 * @param msg a line to write
	 */
	void writeln(String msg);

	/**
	 * Ends the current line.
	 */
	void writeln();

	/**
	 * @param t a failure whose stack trace to write
	 */
	void printStackTrace(Throwable t);
}
