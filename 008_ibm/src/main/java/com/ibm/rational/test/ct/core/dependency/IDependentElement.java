package com.ibm.rational.test.ct.core.dependency;

import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;

/**
 * This interface quantifies relationships between dependencies by giving a type and
 * a destination element.
 */
public interface IDependentElement 
{
	/**
	 * When an element depends on another one, the dependency itself can be typed.
	 */
	public String getDependencyType();
	
	/**
	 * Gets the dependent element. This is the element that a given {@link IWorkspaceElement workspace
   * element} depends on.
	 */
	public IWorkspaceElement getElement();
}
