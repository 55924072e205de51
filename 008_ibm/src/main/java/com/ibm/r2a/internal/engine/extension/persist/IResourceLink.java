package com.ibm.r2a.internal.engine.extension.persist;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Allows the user to get a resource based upon an object
 *
 */
public abstract interface IResourceLink
{

	/**
	 * @param obj Object associated with the resource
	 * @see Resource
	 * @throws Exception
	 */
	public abstract Resource getResource(Object obj) throws Exception;

	/**
	 * @param uri
	 * @return
	 * @throws Exception
	 * @see Resource
	 */
	public abstract Resource getResource(URI uri) throws Exception;

	/**
	 * @param clz
	 * @return
	 */
	public abstract URI getUri(Class clz);

	/**
	 * Let the link know where to be the root for this URI - needed in 
	 * multiple chain transactions.
	 * 
	 * @param base
	 */
	public abstract void setRootURI(URI base);

	/**
	 * Return the root
	 * 
	 * @return
	 */
	public abstract URI getRootURI();
	
	/**
	 * Return the URI that corresponds to this object.
	 * 
	 * @param object
	 * @return
	 */
	public abstract URI getResourceURI(Object object);
}
