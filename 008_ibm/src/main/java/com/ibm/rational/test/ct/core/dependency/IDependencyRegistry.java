package com.ibm.rational.test.ct.core.dependency;

import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;

import java.util.List;

/**
 * This interface provides read-only (safe) methods to allow accessing a registry that manages
 * dependencies between workspace elements in a test.
 * @see com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry
 */
public interface IDependencyRegistry
{
	/**
   * Constant used for dependency types to specify "any".
   * Can ONLY be used with {@link #getDependentElements(IWorkspaceElement, String)} and {@link #getSourceElements(IWorkspaceElement, String)}
   * or {@link #hasDependency(IWorkspaceElement, IWorkspaceElement, String)} calls!
   */
	public final static String ANY_DEPENDENCY="any";

	/**
	 * Checks if a dependency exists between two elements
	 * @param sourceElement the source element (not {@link IWorkspaceElement.INoWorkspaceElement}!)
	 * @param dependentElement the dependent element
	 * @param type the expected dependency type (see {@link IDependentElement})
	 * @return <code>true</code> if a matching dependency was found.
	 */
	public boolean hasDependency(IWorkspaceElement sourceElement, IWorkspaceElement dependentElement, String type);
	
	/**
	 * Returns the list of source elements of the given dependent element
	 * @param dependentElement the dependent element
	 * @param type the expected dependency type (see {@link IDependentElement})
     * @return a list of {@link IDependentElement}.
	 */
	public List getSourceElements(IWorkspaceElement dependentElement, String type);
	
	/**
   * Returns the list of elements and dependencies types on which the given element depends
   * @param sourceElement this element will be used to find the dependent elements.<br>
   *                       The source element cannot be an {@link IWorkspaceElement.INoWorkspaceElement}.
   * @param type the expected dependency type (see {@link IDependentElement})
	 * @return a list of {@link IDependentElement}.
	 */
	public List getDependentElements(IWorkspaceElement sourceElement, String type);

	/**
	 * Returns the list of elements and dependencies types on which the given element depends
	 * @param sourceElement this element will be used to find the dependent elements.<br>
	 *                       The source element cannot be an {@link IWorkspaceElement.INoWorkspaceElement}.
   * @return a list of {@link IDependentElement}.
	 */
  public List getDependentElements(IWorkspaceElement sourceElement);
}
