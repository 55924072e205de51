package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Makes the names of properties shown in one category unique: properties
 * registered under the same category and name are renamed to their full
 * names.
 */
public class PropertyRepairer {

	/** The registrations, by category and name. */
	private final Map registrations = new HashMap();

	/** The full names, by property id. */
	private final Map fullNames = new HashMap();

	/**
	 * Registers a property.
	 *
	 * @param category the category it is shown under
	 * @param displayName its name
	 * @param fullDisplayName its full name, used when the name is not unique
	 * @param id its id
	 */
	public void register(String category, String displayName, String fullDisplayName, Object id) {
		String key = category + '\u0000' + displayName;
		List ids = (List) registrations.get(key);
		if (ids == null) {
			ids = new ArrayList();
			registrations.put(key, ids);
		}
		ids.add(id);
		fullNames.put(id, fullDisplayName);
	}

	/**
	 * Renames to their full names the properties of a source whose category
	 * and name are not unique.
	 *
	 * @param propertySource the source
	 */
	public void repairDisplayNames(IExtendedPropertySource propertySource) {
		IPropertyDescriptor[] descriptors = propertySource.getPropertyDescriptors();
		for (Iterator i = registrations.values().iterator(); i.hasNext();) {
			List ids = (List) i.next();
			if (ids.size() < 2) {
				continue;
			}
			for (int j = 0; j < descriptors.length; j++) {
				if (descriptors[j] instanceof IExtendedPropertyDescriptor && ids.contains(descriptors[j].getId())) {
					((IExtendedPropertyDescriptor) descriptors[j]).setDisplayName((String) fullNames.get(descriptors[j]
						.getId()));
				}
			}
		}
	}
}
