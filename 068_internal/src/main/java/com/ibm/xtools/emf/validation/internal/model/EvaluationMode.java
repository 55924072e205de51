package com.ibm.xtools.emf.validation.internal.model;

/**
 * When a constraint is evaluated: on request (batch), as changes are made
 * (live), or not at all (null).
 */
public final class EvaluationMode {

	/** Not evaluated. */
	public static final EvaluationMode NULL = new EvaluationMode("none"); //$NON-NLS-1$

	/** Evaluated when the user asks for a validation. */
	public static final EvaluationMode BATCH = new EvaluationMode("Batch"); //$NON-NLS-1$

	/** Evaluated on the changes of each write operation. */
	public static final EvaluationMode LIVE = new EvaluationMode("Live"); //$NON-NLS-1$

	private final String name;

	/**
	 * There are only three instances and no equals override, so modes compare by identity. The
	 * names are for display only.
	 */
	private EvaluationMode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
