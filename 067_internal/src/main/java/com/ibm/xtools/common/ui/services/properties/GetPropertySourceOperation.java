package com.ibm.xtools.common.ui.services.properties;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * The operation asking a properties provider for the properties of an object.
 */
public class GetPropertySourceOperation implements IOperation {

	/** The object. */
	private final Object object;

	/**
	 * Creates the operation.
	 *
	 * @param object the object
	 */
	public GetPropertySourceOperation(Object object) {
		this.object = object;
	}

	/**
	 * @return the object
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		// The provider must be a properties provider, or the cast throws ClassCastException.
		return ((IPropertiesProvider) provider).getPropertySource(getObject());
	}
}
