package com.ibm.xtools.comparemerge.ui.internal.utils;

/**
 * How a content viewer highlights the content of a difference.
 */
public final class HighlightStyle {

	/** The content is there: it is outlined. */
	public static final HighlightStyle EXISTING = new HighlightStyle("EXISTING"); //$NON-NLS-1$

	/** The content is missing: where it would be is marked. */
	public static final HighlightStyle MISSING = new HighlightStyle("MISSING"); //$NON-NLS-1$

	/** Only the item's own row is underlined, not its expanded subtree. */
	public static final HighlightStyle UNDER = new HighlightStyle("UNDER"); //$NON-NLS-1$

	private final String name;

	/**
	 * The constructor is private, so the three constants are the only instances and styles can be
	 * compared with ==, as the highlighter does.
	 */
	private HighlightStyle(String name) {
		this.name = name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}
}
