package com.ibm.r2a.internal.engine;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

/**
 * A scope is an analysis parameter that allows to restrict
 * the files to examine.
 */
public interface IAnalysisScope extends EObject{

	/**
	 * Get the name of the scope
	 * @return the name of the scope
	 */
	public String getName();
	public void setName(String name);
	/**
	 * Get the resources where the analysis should
	 * be restricted.
	 * @return the resources configured in the scope
	 */
	public IResource[] getResources(); 
	/**
	 * Resources to which analysis is limited.
	 */
	public void setResources(IResource[] resources);
}
