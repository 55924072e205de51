package com.ibm.xtools.linkage.core.internal.service.linkable;

/**
 * The categories of actions that providers offer on linkables.
 */
public final class LinkableActionCategory {

	/** Opens the element in its editor. */
	public static final LinkableActionCategory OPEN_IN_EDITOR = new LinkableActionCategory("OpenInEditor"); //$NON-NLS-1$

	/** Selects the element in its explorer. */
	public static final LinkableActionCategory SELECT_IN_EXPLORER = new LinkableActionCategory("SelectInExplorer"); //$NON-NLS-1$

	private final String name;

	private LinkableActionCategory(String name) {
		this.name = name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}
}
