package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks for the relationship types whose related elements may be shown from a target.
 */
public class GetRelTypesForSREOnTargetOperation
	implements IModelingAssistantOperation {

	private final IAdaptable context;

	/**
	 * @param target the target (e.g. its edit part)
	 */
	public GetRelTypesForSREOnTargetOperation(IAdaptable target) {
		// The target is kept as the context that the provider reads.
		this.context = target;
	}

	public IAdaptable getContext() {
		return context;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IModelingAssistantProvider; any other makes this cast throw
		// ClassCastException.
		return ((IModelingAssistantProvider) provider).getRelTypesOnTarget(context);
	}
}
