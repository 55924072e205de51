/*
 * Stands in for the WSDL validator's message (org.eclipse.wsdl.validate.ValidationMessage),
 * which no registry serves: written from its callers.
 */
package org.eclipse.wsdl.validate;

/**
 * One finding of a WSDL validation.
 */
public class ValidationMessage {

	/** Severity of an error. */
	public static final int SEV_ERROR = 0;

	/** Severity of a warning. */
	public static final int SEV_WARNING = 1;

	private final String message;

	private final int line;

	private final int severity;

	/**
	 * @param message the text
	 * @param line the line (-1 when unknown)
	 * @param severity {@link #SEV_ERROR} or {@link #SEV_WARNING}
	 */
	public ValidationMessage(String message, int line, int severity) {
		this.message = message;
		this.line = line;
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public int getLine() {
		return line;
	}

	public int getSeverity() {
		return severity;
	}
}
