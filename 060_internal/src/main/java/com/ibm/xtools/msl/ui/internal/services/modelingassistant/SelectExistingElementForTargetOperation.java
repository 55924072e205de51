package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * Asks the user for an existing element as the target of a relationship.
 */
public class SelectExistingElementForTargetOperation
	implements IModelingAssistantOperation {

	private final IAdaptable context;

	private final IElementType relationshipType;

	/**
	 * @param source the source (e.g. its edit part)
	 * @param relationshipType the relationship type
	 */
	public SelectExistingElementForTargetOperation(IAdaptable source, IElementType relationshipType) {
		// The context is the source: the user picks the target of a relationship of this type that
		// starts at it.
		this.context = source;
		this.relationshipType = relationshipType;
	}

	public IAdaptable getContext() {
		return context;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IModelingAssistantProvider; any other makes this cast throw
		// ClassCastException.
		return ((IModelingAssistantProvider) provider).selectExistingElementForTarget(context,
			relationshipType);
	}
}
