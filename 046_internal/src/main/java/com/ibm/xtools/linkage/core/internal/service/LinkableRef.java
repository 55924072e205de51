package com.ibm.xtools.linkage.core.internal.service;

/**
 * The reference of a linkable element, in the serialized form
 * <code>providerId:resourcePath#qualifiedName</code> (the qualified name may
 * be absent for a reference to a whole resource).
 */
public final class LinkableRef {

	/** Separates the provider id from the rest. */
	static final char PROVIDER_SEPARATOR = ':';

	/** Separates the resource path from the qualified name. */
	static final char NAME_SEPARATOR = '#';

	private final String serializedForm;

	private LinkableRef(String serializedForm) {
		this.serializedForm = serializedForm;
	}

	/**
	 * @param serializedForm a serialized reference
	 * @return the reference, or <code>null</code> if the form is empty or
	 *         has no provider id
	 */
	public static LinkableRef createFrom(String serializedForm) {
		// indexOf <= 0 rejects both a missing separator (-1) and one in first place (0). Every
		// reference therefore has a non-empty provider id, which getProviderId relies on.
		// "uml:/p/m.emx#a::b" is accepted; ":x" is not.
		if (serializedForm == null
			|| serializedForm.indexOf(PROVIDER_SEPARATOR) <= 0) {
			return null;
		}
		return new LinkableRef(serializedForm);
	}

	/**
	 * @param providerId the id of the provider
	 * @param resourcePath the path of the resource
	 * @param qualifiedName the qualified name, or <code>null</code>
	 * @return the reference made of these parts
	 */
	static LinkableRef create(String providerId, String resourcePath,
			String qualifiedName) {
		// A null resource path becomes empty: provider "uml" with no path and no name gives
		// "uml:".
		StringBuffer buffer = new StringBuffer(providerId).append(
			PROVIDER_SEPARATOR).append(resourcePath == null ? "" : resourcePath); //$NON-NLS-1$
		if (qualifiedName != null) {
			buffer.append(NAME_SEPARATOR).append(qualifiedName);
		}
		return new LinkableRef(buffer.toString());
	}

	/**
	 * @return the serialized form
	 */
	public String getSerializedForm() {
		return serializedForm;
	}

	/**
	 * @return the id of the provider of the referenced element
	 */
	public String getProviderId() {
		// Only the first ':' splits, so the colons of "a::b" stay in the id.
		return serializedForm.substring(0, serializedForm
			.indexOf(PROVIDER_SEPARATOR));
	}

	/**
	 * @return the id of the element within its domain: the reference without
	 *         its provider id
	 */
	public String getId() {
		return serializedForm.substring(serializedForm
			.indexOf(PROVIDER_SEPARATOR) + 1);
	}

	/**
	 * @return the path of the resource
	 */
	String getResourcePath() {
		String rest = getId();
		// The first '#' splits: "uml:/p/m.emx#shop::Account" gives "/p/m.emx" and "shop::Account".
		// A form ending in '#' has an empty name, not a null one.
		int index = rest.indexOf(NAME_SEPARATOR);
		return index < 0 ? rest : rest.substring(0, index);
	}

	/**
	 * @return the qualified name, or <code>null</code>
	 */
	String getQualifiedName() {
		String rest = getId();
		int index = rest.indexOf(NAME_SEPARATOR);
		return index < 0 ? null : rest.substring(index + 1);
	}

	/**
	 * References are equal when their serialized forms are.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Forms are compared character by character, with no normalizing of paths or names.
		return obj instanceof LinkableRef
			&& serializedForm.equals(((LinkableRef) obj).serializedForm);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return serializedForm.hashCode();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return serializedForm;
	}
}
