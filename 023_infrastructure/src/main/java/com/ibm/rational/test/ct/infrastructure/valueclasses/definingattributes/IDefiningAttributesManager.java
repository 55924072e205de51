package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Interface for what is responsible for providing services for a defining attibute set.  For instance,
 * service for retrieving code,
 */
public interface IDefiningAttributesManager
{
	/**
	 * Tells whether getDefiningAttributes can be used for this fully qualified class name in the
	 * given project context.
	 */
	public boolean canSupportClass(IJavaProject javaProjectContext, String fullName);

	/**
	 * Returns the ordered alternatives for the class, with the preferred set first.
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProjectContext, String fullName);
}
