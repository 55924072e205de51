package com.ibm.xtools.linkage.core.internal.service;

/**
 * One part of a reference: the path of the resource holding the element, or
 * the element's qualified name within it.
 */
public interface ILinkableRefPart {

	/**
	 * The kinds of parts.
	 */
	public static final class Kind {

		/** The workspace path of the resource holding the element. */
		public static final Kind ResourcePath = new Kind("ResourcePath"); //$NON-NLS-1$

		/** The qualified name of the element within its resource. */
		public static final Kind QualifiedName = new Kind("QualifiedName"); //$NON-NLS-1$

		private final String name;

		/**
		 * The constructor is private, so ResourcePath and QualifiedName are the only kinds and can
		 * be compared with ==.
		 */
		private Kind(String name) {
			this.name = name;
		}

		/**
		 * @return the name of the kind
		 */
		public String toString() {
			return name;
		}
	}

	/**
	 * @return the kind of the part
	 */
	Kind getKind();

	/**
	 * @return the value of the part
	 */
	String getValue();

	/**
	 * @param value the new value
	 * @throws UnsupportedOperationException if the part is not editable
	 */
	void setValue(String value);

	/**
	 * @return whether the value can be changed
	 */
	boolean isEditable();
}
