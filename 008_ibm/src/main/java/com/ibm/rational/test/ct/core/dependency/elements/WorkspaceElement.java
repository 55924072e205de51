/*
 * Represents a part of a workspace file named by a protocol and a fragment, all set at
 * construction and never changed. Containment and equality both need the same file, protocol and
 * fragment, so an element contains only elements naming exactly the same part.
 */
package com.ibm.rational.test.ct.core.dependency.elements;

import org.eclipse.core.resources.IFile;

public class WorkspaceElement implements IWorkspaceElement {

	private IFile underlyingResource;
	private String fragment;
	private String fragmentProtocol;
	
	public WorkspaceElement(IFile underlyingResource, 
			String fragmentProtocol, String fragment) {
		this.underlyingResource = underlyingResource;
		this.fragmentProtocol = fragmentProtocol;
		this.fragment = fragment;
	}

	public String getFragment() {
		return fragment;
	}

	public String getFragmentProtocol() {
		return fragmentProtocol;
	}

	public IFile getUnderlyingResource() {
		return underlyingResource;
	}

	/**
	 * This element's protocol and fragment must be non-null, or this call and equals throw
	 * NullPointerException.
	 */
	public boolean contains(IWorkspaceElement other) {
		return underlyingResource.equals(other.getUnderlyingResource()) &&
			   fragmentProtocol.equals(other.getFragmentProtocol()) &&
			   fragment.equals(other.getFragment());
	}

	public String toString() {
		return "[WorkspaceElement]:"+fragmentProtocol+ //$NON-NLS-1$
		              ":"+underlyingResource.getFullPath()+ //$NON-NLS-1$
		              "#"+fragment; //$NON-NLS-1$
	}

	public boolean equals(Object other) {
		if (other instanceof WorkspaceElement) {
			WorkspaceElement otherElement = (WorkspaceElement)other;
			return fragmentProtocol.equals(otherElement.fragmentProtocol) &&
			       fragment.equals(otherElement.fragment) &&
				   underlyingResource.equals(otherElement.underlyingResource);
		}
		return false;
	}

	/**
	 * Hashes only the file; equal elements always share a file, so the hash contract holds, while
	 * different parts of one file share a hash.
	 */
	public int hashCode() {
		return underlyingResource.hashCode();
	}
}
