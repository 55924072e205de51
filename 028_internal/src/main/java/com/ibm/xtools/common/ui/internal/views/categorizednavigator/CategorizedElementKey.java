package com.ibm.xtools.common.ui.internal.views.categorizednavigator;

/**
 * The key of an element shown under a navigator category: the same element
 * under two categories has two keys.
 */
public final class CategorizedElementKey {

	/** The category. */
	private final Object category;

	/** The element. */
	private final Object element;

	/**
	 * Creates a key.
	 *
	 * @param category the category, or <code>null</code>
	 * @param element the element
	 */
	public CategorizedElementKey(Object category, Object element) {
		this.category = category;
		this.element = element;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CategorizedElementKey)) {
			return false;
		}
		CategorizedElementKey other = (CategorizedElementKey) obj;
		// Both parts must match; a null matches only null.
		return equal(category, other.category) && equal(element, other.element);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Agrees with equals: a null part counts as 0. For hashes 2 and 5, the result is 2 * 31 +
		// 5 = 67.
		return (category == null ? 0 : category.hashCode()) * 31 + (element == null ? 0 : element.hashCode());
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
