package com.ibm.xtools.msl.core.internal.util;

/**
 * How a validation was asked for.
 */
public final class ValidationKind {

	/** A validation the user asked for, of whole elements. */
	public static final ValidationKind BATCH = new ValidationKind("Batch"); //$NON-NLS-1$

	private final String name;

	/**
	 * The constructor is private, so the constants are the only instances and kinds can be
	 * compared with ==.
	 */
	private ValidationKind(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
