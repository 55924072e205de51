package com.ibm.rational.test.ct.core.dependency.elements;

import org.eclipse.core.resources.IFile;

/**
 * A utility factory for creating workspace elements.
 */
public interface IWorkspaceElementFactory {
	
	/**
	 * Builds an element for a file from a fragment protocol and fragment; the protocol may decide
	 * the concrete type returned.
	 */
	public IWorkspaceElement createWorkspaceElement(IFile underlyingFile, 
			String fragmentProtocol, String fragment);

}
