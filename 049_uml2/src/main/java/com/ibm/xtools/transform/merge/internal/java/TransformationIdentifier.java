package com.ibm.xtools.transform.merge.internal.java;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * Names the transformation that generated a piece of code, in the markup of
 * the code.
 */
public class TransformationIdentifier {

	private final String id;

	/**
	 * @param descriptor
	 *            the declaration of the transformation, or <code>null</code>
	 */
	public TransformationIdentifier(ITransformationDescriptor descriptor) {
		// A missing descriptor gives an empty id, which MarkupGenerator writes as the bare
		// @generated tag.
		this.id = descriptor == null ? "" : descriptor.getId(); //$NON-NLS-1$
	}

	/**
	 * @return the transformation id (empty when unknown)
	 */
	public String toString() {
		return id;
	}
}
