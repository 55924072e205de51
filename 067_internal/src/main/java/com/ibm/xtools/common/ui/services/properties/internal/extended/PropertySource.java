package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A property source built from descriptors and values added to it, and from
 * the properties of other sources added to it.
 */
public class PropertySource implements IExtendedPropertySource {

	/** The descriptors, in the order they were added. */
	private final List descriptors = new ArrayList();

	/** The values by property id. */
	private final Map properties = new HashMap();

	/** The sources added, by the ids of their properties. */
	private final Map sourcesById = new HashMap();

	/** The element. */
	private Object element;

	/**
	 * Creates an empty source.
	 */
	public PropertySource() {
		// The element is null until setElement is called.
		this(null);
	}

	/**
	 * Creates an empty source of an element.
	 *
	 * @param element the element
	 */
	public PropertySource(Object element) {
		this.element = element;
	}

	/**
	 * @see IExtendedPropertySource#addPropertyDescriptor(IExtendedPropertyDescriptor)
	 */
	public void addPropertyDescriptor(IExtendedPropertyDescriptor descriptor) {
		descriptors.add(descriptor);
		// The descriptor gets a reference back to this source.
		descriptor.setPropertySource(this);
	}

	/**
	 * @see IExtendedPropertySource#addProperty(java.lang.Object, java.lang.Object)
	 */
	public void addProperty(Object id, Object value) {
		// A later value for the same id replaces the earlier one.
		properties.put(id, value);
	}

	/**
	 * @see IExtendedPropertySource#getProperties()
	 */
	public Map getProperties() {
		// This is the live map, not a copy, so changes made through it show up in
		// getPropertyValue.
		return properties;
	}

	/**
	 * @see IExtendedPropertySource#getElement()
	 */
	public Object getElement() {
		return element;
	}

	/**
	 * @see IExtendedPropertySource#setElement(java.lang.Object)
	 */
	public void setElement(Object element) {
		this.element = element;
	}

	/**
	 * @see com.ibm.xtools.common.ui.services.properties.ICompositePropertySource#addPropertySource(org.eclipse.ui.views.properties.IPropertySource)
	 */
	public void addPropertySource(IPropertySource source) {
		IPropertyDescriptor[] added = source.getPropertyDescriptors();
		for (int i = 0; i < added.length; i++) {
			// If two sources give the same id, the later one serves that id. Both descriptors
			// still stay in the list.
			descriptors.add(added[i]);
			sourcesById.put(added[i].getId(), source);
		}
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return element;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Each call returns a new array in the order the descriptors were added.
		return (IPropertyDescriptor[]) descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) {
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		// Ids of added sources go to their source. Any other id reads the local map, and an
		// unknown id gives null.
		return source != null ? source.getPropertyValue(id) : properties.get(id);
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		return source != null ? source.isPropertySet(id) : properties.containsKey(id);
	}

	/**
	 * Nothing to reset: the source has no defaults.
	 *
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		// Only ids of added sources are reset. Values kept locally stay as they are.
		if (source != null) {
			source.resetPropertyValue(id);
		}
	}

	/**
	 * Hands the value to the property's descriptor and keeps it.
	 *
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		if (source != null) {
			source.setPropertyValue(id, value);
			return;
		}
		// Only the first extended descriptor with a matching id is told of the change.
		for (Iterator i = descriptors.iterator(); i.hasNext();) {
			Object descriptor = i.next();
			if (descriptor instanceof IExtendedPropertyDescriptor
				&& ((IExtendedPropertyDescriptor) descriptor).getId().equals(id)) {
				((IExtendedPropertyDescriptor) descriptor).setPropertyValue(value);
				break;
			}
		}
		// The value is kept even when no descriptor matches.
		properties.put(id, value);
	}
}
