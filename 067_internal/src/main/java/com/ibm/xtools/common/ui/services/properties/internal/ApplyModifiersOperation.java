package com.ibm.xtools.common.ui.services.properties.internal;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;

/**
 * The operation asking the properties modifiers to change the properties of
 * a source.
 */
public class ApplyModifiersOperation implements IOperation {

	/** The source. */
	private final ICompositePropertySource propertySource;

	/**
	 * Creates the operation.
	 *
	 * @param propertySource the source
	 */
	public ApplyModifiersOperation(ICompositePropertySource propertySource) {
		this.propertySource = propertySource;
	}

	/**
	 * @return the source
	 */
	public ICompositePropertySource getPropertySource() {
		return propertySource;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		((IPropertiesModifier) provider).apply(getPropertySource());
		// Modifiers change the source in place, so the operation has no result to return.
		return null;
	}
}
