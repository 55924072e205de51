package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property descriptor that sets the value of its property itself.
 */
public interface IExtendedPropertyDescriptor extends IPropertyDescriptor {

	/**
	 * Sets the property's value.
	 *
	 * @param value the value (as the cell editor gives it)
	 */
	public void setPropertyValue(Object value);

	/**
	 * @param displayName the name the property is shown with
	 */
	public void setDisplayName(String displayName);

	/**
	 * @param category the category the property is shown under
	 */
	public void setCategory(String category);

	/**
	 * @param validator the validator of the values typed in
	 */
	public void setValidator(ICellEditorValidator validator);

	/**
	 * @param propertySource the source holding the property
	 */
	public void setPropertySource(IExtendedPropertySource propertySource);

	/**
	 * @return the source holding the property
	 */
	public IExtendedPropertySource getPropertySource();
}
