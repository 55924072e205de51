package com.ibm.rational.test.ct.core.model.project;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Representation of a project
 */
public interface NXTProject extends EObject
{
	/**
	 * Get the scope resources of the project.
	 * @return The scope resources of the project.
	 */
	EList getScopeResources();
	
}
