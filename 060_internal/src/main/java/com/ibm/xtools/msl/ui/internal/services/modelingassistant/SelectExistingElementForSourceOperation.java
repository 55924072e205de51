package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * Asks the user for an existing element as the source of a relationship.
 */
public class SelectExistingElementForSourceOperation
	implements IModelingAssistantOperation {

	private final IAdaptable context;

	private final IElementType relationshipType;

	/**
	 * @param target the target (e.g. its edit part)
	 * @param relationshipType the relationship type
	 */
	public SelectExistingElementForSourceOperation(IAdaptable target, IElementType relationshipType) {
		// The context is the target: the user picks the source of a relationship of this type that
		// ends at it.
		this.context = target;
		this.relationshipType = relationshipType;
	}

	public IAdaptable getContext() {
		return context;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IModelingAssistantProvider; any other makes this cast throw
		// ClassCastException.
		return ((IModelingAssistantProvider) provider).selectExistingElementForSource(context,
			relationshipType);
	}
}
