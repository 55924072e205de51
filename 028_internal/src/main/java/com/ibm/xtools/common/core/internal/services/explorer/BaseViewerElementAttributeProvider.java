/*
 * Attribute provider whose provider data is a collection of class attribute category descriptors.
 * It answers which attribute descriptors apply to a view part. It also maps each category to a
 * MetaClassLoader built from the category's class name and the subclass's class loader. Both
 * caches fill lazily from getCategories: the category map on first access, and the per-attribute
 * lists on the first lookup of each id. initProvider must already have supplied the collection.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * abstract implementation of IViewerElementAttributeProvider
 * 
 * 
 */
public abstract class BaseViewerElementAttributeProvider
		extends BaseViewerProvider
		implements IViewerElementAttributeProvider
{
	/**
	 * Attribute id to the loaders of the categories declaring that attribute; entries are never
	 * removed.
	 */
	private Map metaClassLoadersListsMap = new HashMap();

	/**
	 * Keyed by the category descriptor object and built only once, when first found empty.
	 */
	private Map categoryMetaClassLoadersMap = new HashMap();
	
	protected IElementAttributeDescriptor[] attributeDescriptors;
	
	public BaseViewerElementAttributeProvider()
	{
	}
	
	protected abstract ClassLoader getClassLoader();

	/**
	 * @return Returns the category descriptors.
	 */
	protected Collection getCategories()
	{
		// The cast assumes the data passed to initProvider is a Collection of
		// IClassAttributeCategoryDescriptor.
		return (Collection) getProviderData();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttributeProvider#getElementAttributeDescriptors(ViewPartInstanceId)
	 */
	public IElementAttributeDescriptor[] getElementAttributeDescriptors(ViewPartInstanceId viewPartInstanceId)
	{
		IElementAttributeDescriptor attributeDescr = null;
		Map attributeDescrMap = new HashMap();
		Iterator attribIt = null;
		Iterator it = getCategories().iterator();

		IClassAttributeCategoryDescriptor classAttributeCategoryDescriptor = null;
		while (it.hasNext())
		{
			classAttributeCategoryDescriptor = (IClassAttributeCategoryDescriptor) it.next();
			// Only categories whose viewer ids include this view part's id contribute attributes.
			if (Arrays.asList(classAttributeCategoryDescriptor.getViewerIds()).contains(viewPartInstanceId.getViewPartId()))
			{
				attribIt = classAttributeCategoryDescriptor.getAttributeDescriptors().values().iterator();
				while (attribIt.hasNext())
				{
					attributeDescr = (IElementAttributeDescriptor) attribIt.next();
					// Keyed by id, so an attribute declared in several categories appears once.
					// Example: if categories A then B both declare "name", B's descriptor replaces
					// A's.
					attributeDescrMap.put(attributeDescr.getId(),attributeDescr);
				}
			}
		}
		// Passing the empty constant lets toArray return a new array sized to the values, or the
		// empty one when none match.
		return (IElementAttributeDescriptor[]) attributeDescrMap.values().toArray(IViewerElementAttributeProvider.EMPTY_ATTRIBUTE_DESCRIPTOR);
	}

	/**
	 * @return all attribute category descriptors
	 */
	public IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors()
	{
		return (IClassAttributeCategoryDescriptor[]) getCategories().toArray(IViewerElementAttributeProvider.EMPTY_CATEGORY_DESCRIPTOR);
	}

	/**
	 * @param attributeId
	 * @return list of metaclass loaders
	 */
	protected Collection getMetaClassLoaders(String attributeId)
	{
		Collection collection = (Collection) metaClassLoadersListsMap
				.get(attributeId);

		if (collection == null)
		{
			collection = buildMetaClassLoadersList(attributeId);			
			// An empty list is cached too, so an unknown id is not rescanned on later calls.
			metaClassLoadersListsMap.put(attributeId, collection);
		}
		
		return collection;
	}
	
	
	/**
	 * @return list of all meta class loaders
	 */
	protected Collection getMetaClassLoaders()
	{
		return getCategoryMetaClassLoadersMap().values();
	}
	
	/**
	 * @param categoryDescr
	 * @return metaclass loader
	 */
	protected MetaClassLoader getCategoryMetaClassLoader(
			IClassAttributeCategoryDescriptor categoryDescr)
	{
		return (MetaClassLoader) getCategoryMetaClassLoadersMap().get(
				categoryDescr);
	}

	/**
	 * @return Returns the categoryMetaClassLoadersMap.
	 */
	protected Map getCategoryMetaClassLoadersMap()
	{
		// Emptiness stands for "not built"; with no categories the map stays empty, and each call
		// rescans the empty collection.
		if (categoryMetaClassLoadersMap.isEmpty())
		{
			Iterator it = getCategories().iterator();
			IClassAttributeCategoryDescriptor categoryDescr = null;
			while (it.hasNext())
			{
				categoryDescr = (IClassAttributeCategoryDescriptor) it.next();
				categoryMetaClassLoadersMap.put(categoryDescr,
						new MetaClassLoader(categoryDescr.getClassName(),
								getClassLoader()));
			}
		}

		return categoryMetaClassLoadersMap;
	}

	protected List buildMetaClassLoadersList(String attributeId)
	{
		List list = new ArrayList();
		Iterator it = getCategories().iterator();
		Iterator attribIt = null;
		IElementAttributeDescriptor attributeDescr = null;
		IClassAttributeCategoryDescriptor categoryDescr = null;

		while (it.hasNext())
		{
			categoryDescr = (IClassAttributeCategoryDescriptor) it.next();
			attribIt = categoryDescr.getAttributeDescriptors().values()
					.iterator();
			while (attribIt.hasNext())
			{
				attributeDescr = (IElementAttributeDescriptor) attribIt.next();
				if (attributeDescr.getId().equals(attributeId))
				{
					// Stops scanning this category once the id is found, so each category adds its
					// loader at most once, in category order.
					list.add(getCategoryMetaClassLoader(categoryDescr));
					break;
				}
			}
		}
		return list;
	}
}
