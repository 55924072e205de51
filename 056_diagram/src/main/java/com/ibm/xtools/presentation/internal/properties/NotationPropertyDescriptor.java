package com.ibm.xtools.presentation.internal.properties;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The descriptor of a notation feature of a view in the property sheet; its
 * id is the feature and its value is what the feature holds (for the styles,
 * the property source of the styles).
 */
public class NotationPropertyDescriptor
	extends PropertyDescriptor {

	private final Object propertyValue;

	/**
	 * @param feature the notation feature
	 * @param displayName its display name
	 * @param propertyValue its value
	 */
	public NotationPropertyDescriptor(Object feature, String displayName,
			Object propertyValue) {
		// The feature is the descriptor's id, so descriptors for the same feature have equal ids.
		super(feature, displayName);
		// Kept as given; it may be null.
		this.propertyValue = propertyValue;
	}

	/**
	 * @return the value of the feature
	 */
	public Object getPropertyValue() {
		return propertyValue;
	}
}
