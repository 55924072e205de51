package com.ibm.xtools.common.ui.services.properties.internal.extended;

/**
 * The id of a property; ids are equal when their strings are.
 */
public final class PropertyId {

	private final String id;

	/**
	 * Creates an id.
	 *
	 * @param id the id's string
	 * @param owner the object the property belongs to, or <code>null</code>
	 *            (it does not take part in the id)
	 * @param kind the kind of property (it does not take part in the id)
	 */
	public PropertyId(String id, Object owner, String kind) {
		// The owner and kind are not stored, so two ids with the same string are equal whatever
		// their owners.
		this.id = id;
	}

	/**
	 * @return the id's string
	 */
	public String getId() {
		return id;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// A null id compares as the text "null", so it equals another null id and also an id whose
		// string is "null".
		return obj instanceof PropertyId && String.valueOf(id).equals(String.valueOf(((PropertyId) obj).id));
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The hash uses the same String.valueOf form as equals, so equal ids hash alike.
		return String.valueOf(id).hashCode();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return id;
	}
}
