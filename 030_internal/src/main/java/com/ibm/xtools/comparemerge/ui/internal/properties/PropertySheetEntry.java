package com.ibm.xtools.comparemerge.ui.internal.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * A property sheet entry that tells its property source provider and its descriptor, so that the
 * content panes can find the entry of a given model feature. Its children are entries of this
 * class too.
 */
public class PropertySheetEntry
	extends org.eclipse.ui.views.properties.PropertySheetEntry {

	private IPropertySourceProvider _propertySourceProvider;

	/**
	 * A copy is kept for getPropertySourceProvider(); the superclass still gets the provider.
	 */
	public void setPropertySourceProvider(IPropertySourceProvider provider) {
		_propertySourceProvider = provider;
		super.setPropertySourceProvider(provider);
	}

	/**
	 * @return the provider of the property sources of this entry's values
	 */
	public IPropertySourceProvider getPropertySourceProvider() {
		return _propertySourceProvider;
	}

	/**
	 * Made public so the content panes can match an entry to a model feature through its
	 * descriptor.
	 */
	public IPropertyDescriptor getDescriptor() {
		return super.getDescriptor();
	}

	protected org.eclipse.ui.views.properties.PropertySheetEntry createChildEntry() {
		// Children are of this class too, so nested entries also give their provider and
		// descriptor.
		return new PropertySheetEntry();
	}
}
