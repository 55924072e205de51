package com.ibm.xtools.linkage.core.internal.service;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A part of a reference.
 */
public class LinkableRefPart
	implements ILinkableRefPart {

	private final Kind kind;

	private final boolean editable;

	/**
	 * The only mutable field; setValue changes it only for editable parts.
	 */
	private String value;

	/**
	 * @param kind the kind of the part
	 * @param value its value
	 * @param editable whether the value may be changed
	 */
	LinkableRefPart(Kind kind, String value, boolean editable) {
		this.kind = kind;
		this.value = value;
		this.editable = editable;
	}

	/**
	 * @see ILinkableRefPart#getKind()
	 */
	public Kind getKind() {
		return kind;
	}

	/**
	 * @see ILinkableRefPart#getValue()
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @see ILinkableRefPart#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// Non-editable parts throw even when the new value equals the old one.
		if (!editable) {
			throw new UnsupportedOperationException(kind + " is not editable"); //$NON-NLS-1$
		}
		this.value = value;
	}

	/**
	 * @see ILinkableRefPart#isEditable()
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * The resource path part: it can be changed, to point a reference to a
	 * moved or renamed resource.
	 */
	public static class ResourcePath
		extends LinkableRefPart {

		/**
		 * @param value the workspace path of the resource
		 */
		ResourcePath(String value) {
			super(Kind.ResourcePath, value, true);
		}

		/**
		 * @return whether a resource is at the path in the workspace
		 */
		public boolean resourceExists() {
			String path = getValue();
			// A null or empty path answers false without touching the workspace.
			return path != null && path.length() > 0
				&& ResourcesPlugin.getWorkspace().getRoot().findMember(
					new Path(path)) != null;
		}
	}
}
