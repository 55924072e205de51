package com.ibm.xtools.linkage.core.internal.service;

/**
 * A reference taken apart: its parts can be read, and the editable ones
 * changed, and the reference is put together again by {@link #getRef()}.
 */
public interface ILinkableRefInfo {

	/**
	 * @param kind a kind of part
	 * @return the part of that kind, or <code>null</code>
	 */
	ILinkableRefPart getPart(ILinkableRefPart.Kind kind);

	/**
	 * @return the reference made of the current values of the parts
	 */
	LinkableRef getRef();

	/**
	 * @return whether {@link #getRelatedElement()} finds an element
	 */
	boolean hasRelatedElement();

	/**
	 * @return the element the reference names or, if it cannot be found, its
	 *         nearest container that can; <code>null</code> if none can
	 */
	ILinkable getRelatedElement();
}
