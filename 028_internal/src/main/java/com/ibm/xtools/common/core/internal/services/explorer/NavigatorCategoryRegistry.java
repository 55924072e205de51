package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The navigator categories of each viewer, by viewer id. A viewer shows its
 * elements grouped by these categories; a viewer that has none of its own is
 * given one category that shows every content type.
 */
public class NavigatorCategoryRegistry {

	/** The lists of categories, by viewer id. */
	private final Map categories = new HashMap();

	/**
	 * Answers the navigator categories of a viewer.
	 * 
	 * @param viewerId the viewer's id
	 * @return its categories
	 */
	public synchronized INavigatorCategory[] getNavigatorCategories(String viewerId) {
		List list = (List) categories.get(viewerId);
		// The first request for a viewer creates and stores a single AllTypesNavigatorCategory, so
		// later calls return that same object.
		if (list == null) {
			list = new ArrayList();
			list.add(new AllTypesNavigatorCategory());
			categories.put(viewerId, list);
		}
		// Each call returns a new array, so changing it leaves the stored list alone, though the
		// categories in it are shared.
		return (INavigatorCategory[]) list.toArray(new INavigatorCategory[list.size()]);
	}
}
