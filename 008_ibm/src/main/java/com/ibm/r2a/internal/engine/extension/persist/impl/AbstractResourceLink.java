/*
 * Supplies the EMF resource side of a resource link. Subclasses provide the resource set and an
 * object's URI, and this class turns them into resources. It also holds the root URI that
 * configurations set before handing the link out.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IResourceLink;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

abstract class AbstractResourceLink implements IResourceLink 
{

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#getResource(java.lang.Object)
	 */
	public Resource getResource(Object req_obj) throws Exception 
	{
		// Creates a new, empty resource at the object's URI instead of loading one; the saver then
		// adds the object and saves it.
		return getResourceSet().createResource(getUri(req_obj));
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#getResource(org.eclipse.emf.common.util.URI)
	 */
	public Resource getResource(URI loc) throws Exception 
	{
		// With loadOnDemand true, EMF returns the resource already in the set or loads it from the
		// URI.
		return getResourceSet().getResource(loc,true);
	}
	
	/**
	 * Retrieve the resource set used internally.
	 * 
	 * @return
	 */
	protected abstract ResourceSet getResourceSet();
	
	/**
	 * Given an object create a URI.
	 * 
	 * @param obj
	 * @return
	 */
	protected abstract URI getUri(Object obj);	
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#setRootURI(org.eclipse.emf.common.util.URI)
	 */
	public void setRootURI(URI base)
	{
		root = base;
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#getRootURI()
	 */
	public URI getRootURI()
	{
		return root;
	}
	
	private URI root;
}
