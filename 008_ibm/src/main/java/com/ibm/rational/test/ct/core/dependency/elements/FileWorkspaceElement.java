/*
 * Represents a whole workspace file as a dependency element, with the protocol "file" and an empty
 * fragment; equality, hashing and containment all rest only on the wrapped IFile.
 */
package com.ibm.rational.test.ct.core.dependency.elements;

import org.eclipse.core.resources.IFile;

/**
 * A file resource.
 */
public class FileWorkspaceElement implements IWorkspaceElement {

	public static final String PROTOCOL = "file"; //$NON-NLS-1$
	
	private IFile file;
	
	public FileWorkspaceElement(IFile file) {
		this.file = file;
	}

	public IFile getUnderlyingResource() {
		return file;
	}

	public String getFragment() {
		return ""; //$NON-NLS-1$
	}

	public String getFragmentProtocol() {
		return PROTOCOL;
	}

	/**
	 * Ignores the other element's protocol and fragment, so a file contains every element whose
	 * underlying resource is this same file.
	 */
	public boolean contains(IWorkspaceElement other) {
		return file.equals(other.getUnderlyingResource());
	}

	public String toString() {
		return "[FileWorkspaceElement]file:"+file.getFullPath();//$NON-NLS-1$
	}

	public boolean equals(Object other) {
		if (other instanceof FileWorkspaceElement) {
			FileWorkspaceElement otherElement = (FileWorkspaceElement)other;
			return file.equals(otherElement.file);
		}
		return false;
	}

	public int hashCode() {
		return file.hashCode();
	}

}
