package com.ibm.xtools.common.ui.services.properties.descriptors;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A descriptor of a property of a composite source that a modifier can make
 * read-only.
 */
public interface ICompositeSourcePropertyDescriptor extends IPropertyDescriptor {

	/**
	 * @param readOnly whether the property can no longer be edited
	 */
	public void setReadOnly(boolean readOnly);
}
