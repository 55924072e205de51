package com.ibm.xtools.emf.query.internal.util;

/**
 * How a query walks its source elements.
 */
public final class IteratorKind {

	/** Only the source elements themselves. */
	public static final IteratorKind FLAT_LITERAL = new IteratorKind("FLAT"); //$NON-NLS-1$

	/** The source elements and, depth first, all the elements they contain. */
	public static final IteratorKind HIERARCHICAL_LITERAL = new IteratorKind("HIERARCHICAL"); //$NON-NLS-1$

	private final String name;

	/**
	 * The constructor is private, so the two literals are the only instances and kinds can be
	 * compared with ==.
	 */
	private IteratorKind(String name) {
		this.name = name;
	}

	/**
	 * The name is meant for display; identity comes from the instance.
	 */
	public String toString() {
		return name;
	}
}
