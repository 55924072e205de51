package com.ibm.xtools.common.ui.services.properties;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A property source that takes in the properties of other sources.
 */
public interface ICompositePropertySource extends IPropertySource {

	/**
	 * Adds the properties of another source.
	 *
	 * @param source the source
	 */
	public void addPropertySource(IPropertySource source);
}
