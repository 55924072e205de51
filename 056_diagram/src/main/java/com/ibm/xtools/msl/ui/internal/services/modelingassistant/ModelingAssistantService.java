package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

/**
 * The modeling assistant service: it asks the modeling assistant providers
 * (extension point <code>modelingAssistantProviders</code>) and joins their
 * answers.
 */
public class ModelingAssistantService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "modelingAssistantProviders"; //$NON-NLS-1$

	private static final ModelingAssistantService INSTANCE = new ModelingAssistantService();

	private ModelingAssistantService() {
		super();
	}

	/**
	 * @return the service
	 */
	public static ModelingAssistantService getInstance() {
		return INSTANCE;
	}

	/**
	 * @param attribute an attribute (e.g. its edit part)
	 * @return the types that the providers suggest for it, each once
	 */
	public List getTypesForAttribute(IAdaptable attribute) {
		List types = new ArrayList();
		// Each provider's answer must be a non-null List, since it is cast without a check.
		for (Iterator i = execute(ExecutionStrategy.FORWARD, new GetTypesForAttributeOperation(attribute))
			.iterator(); i.hasNext();) {
			for (Iterator j = ((List) i.next()).iterator(); j.hasNext();) {
				Object type = j.next();
				// Keeps the first occurrence. A type suggested by several providers appears once,
				// at the place of its first suggestion. contains is linear, so the join grows with
				// the square of the number of types.
				if (!types.contains(type)) {
					types.add(type);
				}
			}
		}
		return types;
	}
}
