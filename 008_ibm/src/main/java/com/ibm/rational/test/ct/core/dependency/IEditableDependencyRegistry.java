package com.ibm.rational.test.ct.core.dependency;

import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;

/**
 * This interface provides read-write (unsafe) methods to allow accessing a registry that
 * manages dependencies between workspace elements in a test.
 * @see com.ibm.rational.test.ct.core.dependency.IDependencyRegistry
 * @see com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement
 */
public interface IEditableDependencyRegistry extends IDependencyRegistry
{
	/**
	 * Adds a dependency between two elements
	 * @param source the source element (not {@link IWorkspaceElement.INoWorkspaceElement}!)
	 * @param destination the destination element
	 * @param type the dependency type (not {@link #ANY_DEPENDENCY}!)
	 */
	public void addDependency(IWorkspaceElement source, IWorkspaceElement destination, String type);
	
	/**
	 * Removes a dependency between two elements
	 * @param source the source element (not {@link IWorkspaceElement.INoWorkspaceElement}!)
	 * @param destination the destination element
	 * @param type the dependency type (not {@link #ANY_DEPENDENCY}!)
	 */
	public void removeDependency(IWorkspaceElement source, IWorkspaceElement destination, String type);

	/**
	 * Removes all the dependencies that have an source element
	 * @param source the source element (not {@link IWorkspaceElement.INoWorkspaceElement}!)
	 * @param type the dependency type (not {@link #ANY_DEPENDENCY}!)
	 */
	public void removeSourceElement(IWorkspaceElement source, String type);
	
	/**
	 * Removes all the dependencies that have an destination element
	 * @param destination the destination element (not {@link IWorkspaceElement.INoWorkspaceElement}!)
	 * @param type the dependency type (not {@link #ANY_DEPENDENCY}!)
	 */
	public void removeDependentElement(IWorkspaceElement destination, String type);
}
