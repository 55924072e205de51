package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property descriptor that sets its property's value itself; this one
 * shows the value without an editor (a read-only property), and setting its
 * value does nothing.
 */
public class ExtendedPropertyDescriptor extends PropertyDescriptor implements IExtendedPropertyDescriptor {

	/** The source holding the property. */
	private IExtendedPropertySource propertySource;

	/** The name the property is shown with, when changed. */
	private String displayName;

	/**
	 * Creates the descriptor.
	 *
	 * @param id the property's id
	 * @param displayName the property's name
	 */
	public ExtendedPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#getDisplayName()
	 */
	public String getDisplayName() {
		// Until a name is set, or after null is set, the name given to the constructor is shown.
		return displayName != null ? displayName : super.getDisplayName();
	}

	/**
	 * @see IExtendedPropertyDescriptor#setDisplayName(java.lang.String)
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Does nothing: the property is read-only.
	 *
	 * @see IExtendedPropertyDescriptor#setPropertyValue(java.lang.Object)
	 */
	public void setPropertyValue(Object value) {
		// read-only
	}

	/**
	 * @see IExtendedPropertyDescriptor#setPropertySource(IExtendedPropertySource)
	 */
	public void setPropertySource(IExtendedPropertySource propertySource) {
		this.propertySource = propertySource;
	}

	/**
	 * @see IExtendedPropertyDescriptor#getPropertySource()
	 */
	public IExtendedPropertySource getPropertySource() {
		return propertySource;
	}
}
