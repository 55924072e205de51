package com.ibm.xtools.msl.ui.internal.views.properties;

import org.eclipse.emf.ecore.EObject;

/**
 * Manages a boolean property of an element in a property sheet, where the
 * value is shown as the index of "false" (0) and "true" (1).
 */
public abstract class BooleanPropertyHelper {

	private final EObject element;

	/**
	 * @param element the element whose property it manages
	 */
	public BooleanPropertyHelper(EObject element) {
		this.element = element;
	}

	/**
	 * @return the element whose property it manages
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * @return the value of the property
	 */
	protected abstract boolean getBooleanValue();

	/**
	 * @param value the new value of the property
	 */
	protected abstract void setBooleanValue(boolean value);

	/**
	 * @return the value as shown: 1 for true, 0 for false
	 */
	public Integer getValue() {
		return new Integer(getBooleanValue() ? 1 : 0);
	}

	/**
	 * @param value a value from the property sheet
	 * @return whether it can be set: an index (0 or 1) or a boolean
	 */
	public boolean isCompatible(Object value) {
		// && binds tighter than ||, so any Boolean is accepted, but an Integer only when it is 0
		// or 1.
		return value instanceof Boolean || value instanceof Integer
			&& (((Integer) value).intValue() == 0 || ((Integer) value).intValue() == 1);
	}

	/**
	 * Sets the property, if the value differs.
	 * 
	 * @param value an index (1 for true) or a boolean
	 */
	public void setValue(Object value) {
		// Precondition: isCompatible(value) holds. Any other type throws ClassCastException, and
		// any Integer other than 1 means false.
		boolean newValue = value instanceof Boolean ? ((Boolean) value).booleanValue()
			: ((Integer) value).intValue() == 1;
		// An equal value is not written, so setting the same value does not change the element.
		if (newValue != getBooleanValue()) {
			setBooleanValue(newValue);
		}
	}
}
