package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * The contributors of a compare or merge session: the two versions compared
 * (left = newer, right = older), their common ancestor, and the merged result.
 */
public final class ContributorType {

	/** The newer version. */
	public static final ContributorType LEFT = new ContributorType("LEFT"); //$NON-NLS-1$

	/** The older version. */
	public static final ContributorType RIGHT = new ContributorType("RIGHT"); //$NON-NLS-1$

	/** The common ancestor of the two versions. */
	public static final ContributorType ANCESTOR = new ContributorType("ANCESTOR"); //$NON-NLS-1$

	/** The merged result. */
	public static final ContributorType MERGED = new ContributorType("MERGED"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private: the four constants are the only instances, so they can be compared with ==, as
	 * MergeSessionInfo.getDescriptor does.
	 */
	private ContributorType(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the contributor (it goes into file names)
	 */
	public String toString() {
		// The name given to the constant, e.g. "LEFT".
		return name;
	}
}
