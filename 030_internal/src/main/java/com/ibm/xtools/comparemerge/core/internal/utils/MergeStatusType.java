package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * How a compare or merge session ended.
 */
public final class MergeStatusType {

	/** Everything was merged. */
	public static final MergeStatusType COMPLETED = new MergeStatusType("COMPLETED"); //$NON-NLS-1$

	/** The versions do not differ. */
	public static final MergeStatusType NO_DIFFS = new MergeStatusType("NO_DIFFS"); //$NON-NLS-1$

	/** Conflicts are left for the user to resolve. */
	public static final MergeStatusType UNRESOLVED_CONFLICTS = new MergeStatusType("UNRESOLVED_CONFLICTS"); //$NON-NLS-1$

	/** The session went on, but something went wrong on the way. */
	public static final MergeStatusType WARNING = new MergeStatusType("WARNING"); //$NON-NLS-1$

	/** The session could not be run. */
	public static final MergeStatusType FAILED = new MergeStatusType("FAILED"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private: the five constants are the only instances, so callers can compare them with ==.
	 */
	private MergeStatusType(String name) {
		this.name = name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The constant's own name, e.g. "UNRESOLVED_CONFLICTS".
		return name;
	}
}
