package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks for the types an attribute may be given.
 */
public class GetTypesForAttributeOperation
	implements IModelingAssistantOperation {

	private final IAdaptable context;

	/**
	 * @param attribute the attribute (e.g. its edit part)
	 */
	public GetTypesForAttributeOperation(IAdaptable attribute) {
		// The attribute also serves as the operation's context; both getters return this one
		// object.
		this.context = attribute;
	}

	/**
	 * @return the attribute
	 */
	public IAdaptable getAttribute() {
		return context;
	}

	public IAdaptable getContext() {
		return context;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IModelingAssistantProvider, or this cast throws
		// ClassCastException.
		return ((IModelingAssistantProvider) provider).getTypesForAttribute(context);
	}
}
