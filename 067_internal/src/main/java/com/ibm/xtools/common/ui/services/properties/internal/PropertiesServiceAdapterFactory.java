/*
 * Adapts objects to property sheet sources by asking the shared PropertiesService instance for
 * them, so one object can serve both as an Eclipse adapter factory and as a property source
 * provider.
 */
package com.ibm.xtools.common.ui.services.properties.internal;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Adapts objects to the property sources the properties service gives.
 */
public class PropertiesServiceAdapterFactory implements IAdapterFactory, IPropertySourceProvider {

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Any adapter type other than IPropertySource gets null, which matches the single type
		// listed by getAdapterList.
		return adapterType == IPropertySource.class ? getPropertySource(adaptableObject) : null;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return new Class[] {IPropertySource.class};
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySourceProvider#getPropertySource(java.lang.Object)
	 */
	public IPropertySource getPropertySource(Object object) {
		// The adapter path and the provider path both end here, so the service alone decides each
		// object's source.
		return PropertiesService.getInstance().getPropertySource(object);
	}
}
