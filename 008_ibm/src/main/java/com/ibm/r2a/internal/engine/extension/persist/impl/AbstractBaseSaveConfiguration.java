package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IFileExtension;
import com.ibm.r2a.internal.engine.extension.persist.IIOConfiguration;
import com.ibm.r2a.internal.engine.extension.persist.IResourceLink;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

abstract class AbstractBaseSaveConfiguration implements IIOConfiguration 
{
	public AbstractBaseSaveConfiguration(URI base)
	{
		root = base;
		
		// all root instances have a map
		map = new HashMap();
		
		// All roots have a mapping to a default resource link - the user may override which one
		defaultResLink = new BaseResourceLink(new IFileExtension()
		{
			public String getExtension(Class clazz) 
			{
				// Both branches are empty, so the default link puts every object directly under
				// the root with no class segment.
				return clazz != null ? "" : "";
			}
			
			public String getName(Object obj) 
			{
				// A null obj throws NullPointerException here.
				return obj.toString();
			}
		});		
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IIOConfiguration#getResourceLink(java.lang.Class)
	 */
	public IResourceLink getResourceLink(Class clazz) 
	{
		// The link found is a shared instance, so setting its root below changes it for every
		// caller that holds it.
		IResourceLink ld = extractClass(clazz);
		
		if(ld == null)
		{
			// default
			return getDefaultResourceLink();
		}
		
		// update it to know where the base root now belongs to
		ld.setRootURI(getRootURI());
		
		return ld;
	}
	
	
	/**
	 * Retrieve the resource link bound to the class
	 * @param clazz
	 * @return
	 */
	protected IResourceLink extractClass(Class clazz)
	{
		return (IResourceLink)map.get(clazz);
	}
	
	/**
	 * Bind a resource link to the class
	 * 
	 * @param clazz
	 * @param instance
	 */
	protected void bind(Class clazz, IResourceLink instance)
	{
		// A second bind for the same class replaces the first; lookups match classes exactly, and
		// supertypes are only searched by subclasses that override extractClass.
		map.put(clazz, instance);		
	}
	
	protected IResourceLink getDefaultResourceLink() 
	{
		defaultResLink.setRootURI(getRootURI());
		return defaultResLink;
	}
	
	protected void setDefaultResourceLink(IResourceLink l)
	{
		defaultResLink = l;
	}
	
	private URI getRootURI() 
	{
		return root;
	}
	
	protected Map getBindMap()
	{
		return map;
	}
	
	private URI root;
	private Map map;
	private IResourceLink defaultResLink;
}
