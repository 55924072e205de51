package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.gef.Request;

/**
 * Asks an edit part for the command that sets a property of its view.
 */
public class ChangePropertyValueRequest
	extends Request {

	private final String propertyName;

	private final String propertyID;

	/**
	 * Not final: the value can be set after construction. With the two-argument constructor it is
	 * null until then.
	 */
	private Object value;

	/**
	 * @param propertyName the display name of the property (the command's
	 *            label)
	 * @param propertyID the property id
	 */
	public ChangePropertyValueRequest(String propertyName, String propertyID) {
		// Leaves the value null until setValue is called.
		this(propertyName, propertyID, null);
	}

	/**
	 * @param propertyName the display name of the property
	 * @param propertyID the property id
	 * @param value the new value
	 */
	public ChangePropertyValueRequest(String propertyName, String propertyID,
			Object value) {
		// The type is always REQ_PROPERTY_CHANGE, whichever constructor is used.
		super(RequestConstants.REQ_PROPERTY_CHANGE);
		this.propertyName = propertyName;
		this.propertyID = propertyID;
		this.value = value;
	}

	/**
	 * @return the display name of the property
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return the property id
	 */
	public String getPropertyID() {
		return propertyID;
	}

	/**
	 * @return the new value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param value the new value
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
