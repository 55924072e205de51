package com.ibm.xtools.common.ui.services.properties;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the properties of objects to the properties service.
 */
public interface IPropertiesProvider extends IProvider {

	/**
	 * @param object an object
	 * @return the source of its properties
	 */
	public ICompositePropertySource getPropertySource(Object object);
}
