package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks for the relationship types whose related elements may be shown from a source.
 */
public class GetRelTypesForSREOnSourceOperation
	implements IModelingAssistantOperation {

	private final IAdaptable context;

	/**
	 * @param source the source (e.g. its edit part)
	 */
	public GetRelTypesForSREOnSourceOperation(IAdaptable source) {
		// The source is kept as the context that the provider reads.
		this.context = source;
	}

	public IAdaptable getContext() {
		return context;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IModelingAssistantProvider; any other makes this cast throw
		// ClassCastException.
		return ((IModelingAssistantProvider) provider).getRelTypesOnSource(context);
	}
}
