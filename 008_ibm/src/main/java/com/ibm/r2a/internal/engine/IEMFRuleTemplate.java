package com.ibm.r2a.internal.engine;

import org.eclipse.emf.ecore.EClass;

/**
 * This is an extension for rule templates for EMF resources
 */
public interface IEMFRuleTemplate extends IRuleTemplate{
	/**
	 * EMF class that rules from this template work on.
	 */
	public EClass getEclass();
	public void setEclass(EClass eclass);
	public ResourceType getResourceType();
	public void setResourceType(ResourceType resourceType);
	/**
	 * File extensions handled by rules created from this template.
	 */
	public String[] getSupportedFileExtensions();
	public void setSupportedFileExtensions(String[] supportedExtensions);
}
