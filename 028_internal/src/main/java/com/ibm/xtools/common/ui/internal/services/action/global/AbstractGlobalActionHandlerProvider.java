package com.ibm.xtools.common.ui.internal.services.action.global;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

/**
 * The base of global action handler providers: a provider provides the
 * handlers that its extension declares it for (the service checks the
 * declared parts and actions), so it provides every operation it is asked.
 */
public abstract class AbstractGlobalActionHandlerProvider extends AbstractProvider implements
		IGlobalActionHandlerProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractGlobalActionHandlerProvider() {
		super();
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Any handler operation is provided, whatever its part or action; the service's descriptor
		// does the filtering by declared parts and actions.
		return operation instanceof GlobalActionHandlerService.GetGlobalActionHandlerOperation;
	}
}
