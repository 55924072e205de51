package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;

/**
 * Handles registrations using the navigator content type extension point.
 */
public class NavigatorContentTypeRegistry {

	/** ID of the extension point we read */
	public static final String NAVIGATOR_CONTENT_TYPE_EXTENSION = "navigatorContentTypes"; //$NON-NLS-1$
	
	/** Map between viewer categories and navigator content type descriptons */
	private HashMap contentTypeMap = new HashMap();

	/**
	 * Add a content type descriptor to the map
	 * @param descriptor the descriptor to add.
	 */
	public void addContentTypeDescriptor(NavigatorContentTypeDescriptor descriptor) {
		// A descriptor listed under several categories is stored in each category's set, so it can
		// be reached through more than one key.
		List categories = descriptor.getCategories();
		for (Iterator i = categories.iterator(); i.hasNext();) {
			String nextCategoryId = (String) i.next();
			// The set for a category is created lazily on first use; categories with no descriptor
			// never get a key.
			Set contentTypes = (Set) contentTypeMap.get(nextCategoryId);
			if (contentTypes == null) {
				contentTypes = new HashSet();
				contentTypeMap.put(nextCategoryId, contentTypes);
			}
			// The set is a HashSet, so adding the same descriptor twice under one category keeps
			// one entry.
			contentTypes.add(descriptor);
		}
	}
	
	/**
	 * Get all the navigator content types registered against a viewer category
	 * @param categoryId the viewer category
	 * @return the content types that are registered against it
	 */
	public INavigatorContentType[] getContentTypes(String categoryId) {
		List result = new ArrayList();
		// An unknown category yields an empty array rather than null.
		Set contentTypes = (Set) contentTypeMap.get(categoryId);
		if (contentTypes != null) {
			for (Iterator i = contentTypes.iterator(); i.hasNext();) {
				// A new content type is created on every call; callers do not share instances.
				result.add(((NavigatorContentTypeDescriptor) i.next()).createNavigatorContentType());
			}
		}
		// The supplied array only fixes the element type; toArray allocates a larger one when
		// results exist.
		return (INavigatorContentType[]) result.toArray(INavigatorContentType.ALL_CONTENT_TYPES);
	}
	
	/**
	 * Get a particular navigator content type. This will only return the first
	 * one that is registered which have the given id.
	 * 
	 * @param contentTypeId the id to look for
	 * @return the content type registered under that id
	 */
	public INavigatorContentType getContentType(String contentTypeId) {
		// Iteration order over HashMap values is unspecified, so with duplicate ids the "first"
		// match is not stable.
		Iterator i = this.contentTypeMap.values().iterator();
		while (i.hasNext()) {
			Set contentTypes = (Set) i.next();
			for (Iterator j = contentTypes.iterator(); j.hasNext();) {
				NavigatorContentTypeDescriptor nextDescriptor =
					(NavigatorContentTypeDescriptor) j.next();
				if (nextDescriptor.getId().equals(contentTypeId)) {
					return nextDescriptor.createNavigatorContentType();
				}
			}
		}
		// Null when no registered descriptor carries the id.
		return null;
	}
	
	/**
	 * Read the extension point and populate the table.
	 */
	public void load() {
		// Assumes the plugin declares this extension point; a missing point would give null here.
		IExtensionPoint extensionPoint = org.eclipse.core.runtime.Platform.getExtensionRegistry().getExtensionPoint(CommonCorePlugin
		.getDefault().getBundle().getSymbolicName(),
		NAVIGATOR_CONTENT_TYPE_EXTENSION);
		
		IConfigurationElement[] configElements = extensionPoint.getConfigurationElements();
		// Every call adds again, so calling load twice duplicates only where descriptors are not
		// equal.
		for (int i = 0; i < configElements.length; i++) {
			NavigatorContentTypeDescriptor descriptor =
				new NavigatorContentTypeDescriptor(configElements[i]);
			addContentTypeDescriptor(descriptor);
		}
	}
}
