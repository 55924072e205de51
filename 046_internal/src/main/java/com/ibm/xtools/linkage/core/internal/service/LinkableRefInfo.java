package com.ibm.xtools.linkage.core.internal.service;

/**
 * A reference taken apart into its resource path (editable) and its
 * qualified name.
 */
class LinkableRefInfo
	implements ILinkableRefInfo {

	/** Separates the segments of a qualified name. */
	static final String NAME_SEGMENT_SEPARATOR = "::"; //$NON-NLS-1$

	private final String providerId;

	private final LinkableRefPart.ResourcePath resourcePath;

	private final LinkableRefPart qualifiedName;

	/**
	 * @param ref the reference to take apart
	 */
	LinkableRefInfo(LinkableRef ref) {
		// The reference must not be null; LinkUtil.decompose checks this before constructing.
		providerId = ref.getProviderId();
		resourcePath = new LinkableRefPart.ResourcePath(ref.getResourcePath());
		String name = ref.getQualifiedName();
		// Only the resource path can be edited; the qualified name part refuses setValue.
		qualifiedName = name == null ? null
			: new LinkableRefPart(ILinkableRefPart.Kind.QualifiedName, name, false);
	}

	/**
	 * @see ILinkableRefInfo#getPart(ILinkableRefPart.Kind)
	 */
	public ILinkableRefPart getPart(ILinkableRefPart.Kind kind) {
		if (kind == ILinkableRefPart.Kind.ResourcePath) {
			return resourcePath;
		}
		if (kind == ILinkableRefPart.Kind.QualifiedName) {
			return qualifiedName;
		}
		return null;
	}

	/**
	 * @see ILinkableRefInfo#getRef()
	 */
	public LinkableRef getRef() {
		// Built from the current part values, so a changed resource path shows in the new
		// reference.
		return LinkableRef.create(providerId, resourcePath.getValue(),
			qualifiedName == null ? null : qualifiedName.getValue());
	}

	/**
	 * @see ILinkableRefInfo#hasRelatedElement()
	 */
	public boolean hasRelatedElement() {
		return getRelatedElement() != null;
	}

	/**
	 * Resolves the reference; failing that, the references of its containers
	 * (the qualified name cut back one segment at a time, then the resource).
	 * 
	 * @see ILinkableRefInfo#getRelatedElement()
	 */
	public ILinkable getRelatedElement() {
		// "shop::Account::id" is tried as itself, then "shop::Account", then "shop", then the
		// resource alone. Each pass shortens the name until it is null, so the loop ends.
		String name = qualifiedName == null ? null : qualifiedName.getValue();
		while (true) {
			ILinkable linkable = LinkUtil.resolve(LinkableRef.create(providerId,
				resourcePath.getValue(), name));
			// A linkable that resolves but has no available target counts as not found, and the
			// container is tried.
			if (linkable != null && linkable.isTargetAvailable()) {
				return linkable;
			}
			if (name == null) {
				return null;
			}
			int index = name.lastIndexOf(NAME_SEGMENT_SEPARATOR);
			name = index < 0 ? null : name.substring(0, index);
		}
	}
}
