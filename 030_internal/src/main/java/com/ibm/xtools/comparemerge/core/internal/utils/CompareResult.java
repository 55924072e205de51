package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * The result of comparing two contributors byte for byte: a status (0 when
 * they are the same) and a description.
 */
public final class CompareResult {

	/** The status of contributors that are the same. */
	public static final int IDENTICAL = 0;

	/** The status of contributors that differ. */
	public static final int DIFFERENT = 1;

	/** The status when the contributors could not be compared. */
	public static final int UNKNOWN = -1;

	/** The contributors could not be compared. */
	public static final CompareResult UNKNOWN_RESULT = new CompareResult(UNKNOWN,
		"The versions could not be compared."); //$NON-NLS-1$

	/**
	 * One of IDENTICAL (0), DIFFERENT (1) or UNKNOWN (-1). The constructor does not check it.
	 */
	private final int status;

	private final String description;

	/**
	 * @param status {@link #IDENTICAL}, {@link #DIFFERENT} or {@link #UNKNOWN}
	 * @param description what the status means
	 */
	public CompareResult(int status, String description) {
		this.status = status;
		this.description = description;
	}

	/**
	 * @return {@link #IDENTICAL}, {@link #DIFFERENT} or {@link #UNKNOWN}
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the description of the result
	 */
	public String toString() {
		// The description is the string form of the result. A null description makes toString
		// return null.
		return description;
	}
}
