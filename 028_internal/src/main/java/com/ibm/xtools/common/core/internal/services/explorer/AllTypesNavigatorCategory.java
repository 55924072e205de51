/*
 * A fixed navigator category standing for every content type: its id, content types and elements
 * are constants, and their setters do nothing. The only mutable state is the list of removed
 * content type ids. removeContentType fills it and hasContentType checks it, so any id counts as
 * included until removed. clone copies that list, but equals and hashCode ignore it, so all
 * instances compare equal and share one hash code.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IMemento;

/**
 * A category that represents all content types
 * 
 * 
 */
public class AllTypesNavigatorCategory
		implements INavigatorCategory
{
	/**
	 * The same for every instance; setId does not change it.
	 */
	private final static String ID = "com.ibm.xtools.common.core.internal.services.explorer.AllTypeNavigatorCategory"; //$NON-NLS-1$

	/**
	 * Ids in insertion order with duplicates allowed; hasContentType only tests membership, so a
	 * duplicate changes nothing.
	 */
	private List removedContentTypeIds = new ArrayList();

	/**
	 * Shared by all instances and filled lazily on the first hashCode call.
	 */
	private static Class cachedClass;

	/**
	 * Create new category
	 * 
	 * 
	 */
	public AllTypesNavigatorCategory()
	{
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#isEditable()
	 */
	public boolean isEditable()
	{
		return false;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getContentTypes()
	 */
	public INavigatorContentType[] getContentTypes()
	{
		return INavigatorContentType.ALL_CONTENT_TYPES;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#setContentTypes(com.ibm.xtools.common.core.internal.services.explorer.INavigatorContentType[])
	 */
	public void setContentTypes(INavigatorContentType[] contentTypes)
	{
		// hard coded. Not settable.
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#hasContentType(java.lang.String)
	 */
	public boolean hasContentType(String contentTypeID)
	{
		// Example: after removeContentType on a type with id "a", hasContentType("a") is false
		// while any other string, even one naming no real type, gives true.
		if (removedContentTypeIds.contains(contentTypeID))
		{
			return false;
		}
		return true;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getImageName()
	 */
	public String getImageName()
	{
		return null;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getElements()
	 */
	public IAdaptable[] getElements()
	{
		return INavigatorCategory.ALL_ELEMENTS;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getId()
	 */
	public String getId()
	{
		return ID;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getImage()
	 */
	public ImageDescriptor getImage()
	{
		return null;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getName()
	 */
	public String getName()
	{
		return null;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#setElements(org.eclipse.core.runtime.IAdaptable[])
	 */
	public void setElements(IAdaptable[] elements)
	{
		// Elements not supported

	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#setId(java.lang.String)
	 */
	public void setId(String id)
	{
		// Id is fixed. Not settable.
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#setName(java.lang.String)
	 */
	public void setName(String name)
	{
		// no name
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#getFactoryId()
	 */
	public String getFactoryId()
	{
		return null;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento memento)
	{
		// Nothing to do

	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Any two instances are equal whatever their removed ids, which matches hashCode being the
		// same for all of them.
		if (o instanceof AllTypesNavigatorCategory)
		{
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory#removeContentType(com.ibm.xtools.common.core.internal.services.explorer.INavigatorContentType)
	 */
	public void removeContentType(INavigatorContentType contentType)
	{		
		// contentType must be non-null because its id is read here.
		removedContentTypeIds.add(contentType.getId());		
	}

	/*
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		AllTypesNavigatorCategory copy = new AllTypesNavigatorCategory();
		// A fresh list, so later removals on the copy and the original stay independent.
		copy.removedContentTypeIds = new ArrayList(removedContentTypeIds);
		return copy;
	}

	/*
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Read into a local once; if two threads race, each loads the same Class and stores the
		// same value.
		Class c = cachedClass;
		if (c == null)
		{
			try
			{
				cachedClass = c = Class.forName("com.ibm.xtools.common.core.internal.services.explorer.AllTypesNavigatorCategory"); 
			}
			catch (ClassNotFoundException e)
			{
				// hashCode cannot throw a checked exception, so the lookup failure is rethrown as
				// an Error.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The Class object's hash, identical for every instance.
		return c.hashCode();
	}
	 
	
}
