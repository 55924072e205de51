package com.ibm.rational.test.ct.core.dependency.elements;

import org.eclipse.core.resources.IFile;

/**
 * A portion of a workspace resource.  
 */
public interface IWorkspaceElement {

	/**
	 * Returns the {@link IFile} where this IWorkspaceElement is found.
	 * @return the file that this element points to
	 */
	IFile getUnderlyingResource();

	/**
	 * Returns a String containing a URI fragment that uniquely identifies
	 * the element inside this IWorkspaceElement.
	 * @return the fragment for this element
	 */
	String getFragment();

	/**
	 * Returns a String containing a URI fragment protocol for this
	 * IWorkspaceElement.
	 * @return the fragment protocol for this element
	 */
	String getFragmentProtocol();

	/**
	 * Returns whether the given element is contained inside this
	 * element.
	 * 
	 * @return Whether this contains the given element
	 */
	boolean contains(IWorkspaceElement other);

}
