package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IFileExtension;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class MemoryFileExtension implements IFileExtension 
{

	/**
	 * Creates a new intance to have per save capability
	 */
	public MemoryFileExtension(Map clazz_map, IFileExtension default_def) 
	{
		// The caller's map is kept, not copied, and is used for per-object name lookups; later
		// changes to it take effect.
		nameMap = clazz_map;
		defaultDef = default_def;
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IFileExtension#getExtension(java.lang.Class)
	 */
	public String getExtension(Class tocheck)
	{
		// exact class match
		if(getClassMap().containsKey(tocheck))
		{
			// Exact class bindings take priority over bound supertypes.
			return (String)getClassMap().get(tocheck);
		}
		else
		{
			// any bound super type
			Iterator itt = getClassMap().keySet().iterator();
			// This is a HashMap, so if several supertypes match, the one chosen is not fixed.
			while(itt.hasNext())
			{
				Class slave = (Class)itt.next();
				if(slave.isAssignableFrom(tocheck))
				{
					return (String)getClassMap().get(slave);
				}
			}
		}
		
		// fall back to the default
		return getDefault().getExtension(tocheck);
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IFileExtension#getName(java.lang.Object)
	 */
	public String getName(Object obj)
	{
		if(getNameMap().containsKey(obj))
		{
			// Matching uses the object's equals and hashCode; a bound name replaces the whole file
			// name, extension included.
			return (String)getNameMap().get(obj);
		}
		else
		{
			return getDefault().getName(obj);
		}
	}
	
	/**
	 * Bind the class to a specific resource
	 * @param clazz
	 * @param resourceName
	 */
	protected void bindClass(Class clazz, String resourceName)
	{
		getClassMap().put(clazz, resourceName);
	}
	
	/**
	 * Bind the object to some location presumably with additional custom path.
	 * @param obj
	 * @param resourceName
	 */
	protected void bindName(Object obj, String resourceName)
	{
		getNameMap().put(obj, resourceName);
	}
	
	protected Map getClassMap()
	{
		return classMap;
	}
	
	protected Map getNameMap()
	{
		return nameMap;
	}
	
	protected IFileExtension getDefault()
	{
		return defaultDef;
	}	
	
	private Map classMap = new HashMap();	
	private Map nameMap;
	private IFileExtension defaultDef;
}
