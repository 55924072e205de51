package com.ibm.xtools.common.ui.services.properties.internal.extended;

import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;

import java.util.Map;

/**
 * A property source built from descriptors and values added to it; a value
 * set is handed to its descriptor.
 */
public interface IExtendedPropertySource extends ICompositePropertySource {

	/**
	 * Adds a property.
	 *
	 * @param descriptor the property's descriptor
	 */
	public void addPropertyDescriptor(IExtendedPropertyDescriptor descriptor);

	/**
	 * Sets a property's value as held by the source.
	 *
	 * @param id the property's id
	 * @param value the value
	 */
	public void addProperty(Object id, Object value);

	/**
	 * @return the values by property id
	 */
	public Map getProperties();

	/**
	 * @return the element whose properties these are
	 */
	public Object getElement();

	/**
	 * @param element the element whose properties these are
	 */
	public void setElement(Object element);
}
