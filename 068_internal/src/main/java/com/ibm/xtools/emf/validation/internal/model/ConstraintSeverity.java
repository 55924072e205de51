package com.ibm.xtools.emf.validation.internal.model;

import org.eclipse.core.runtime.IStatus;

/**
 * How bad a violation of a constraint is.
 */
public final class ConstraintSeverity {

	/** No severity set: reported as an error. */
	public static final ConstraintSeverity NULL = new ConstraintSeverity("none", IStatus.ERROR); //$NON-NLS-1$

	/** Information. */
	public static final ConstraintSeverity INFO = new ConstraintSeverity("INFO", IStatus.INFO); //$NON-NLS-1$

	/** A warning. */
	public static final ConstraintSeverity WARNING = new ConstraintSeverity("WARNING", IStatus.WARNING); //$NON-NLS-1$

	/** An error. */
	public static final ConstraintSeverity ERROR = new ConstraintSeverity("ERROR", IStatus.ERROR); //$NON-NLS-1$

	private final String name;

	private final int statusSeverity;

	/**
	 * There are only the four constants, so severities compare by identity.
	 */
	private ConstraintSeverity(String name, int statusSeverity) {
		this.name = name;
		this.statusSeverity = statusSeverity;
	}

	/**
	 * @return the severity of the statuses of violations
	 */
	public int toIStatusSeverity() {
		// NULL and ERROR both give IStatus.ERROR, so a status cannot show whether a severity was
		// set.
		return statusSeverity;
	}

	public String toString() {
		return name;
	}
}
