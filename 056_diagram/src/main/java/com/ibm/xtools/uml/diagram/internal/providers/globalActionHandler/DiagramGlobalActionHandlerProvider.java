package com.ibm.xtools.uml.diagram.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.GlobalActionHandlerService;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

/**
 * Hands out the UML diagram editors' global action handler: delete and copy
 * of the selected shapes, and save of their model. It answers only for those
 * actions, so that the others reach their own providers.
 */
public class DiagramGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {

	/** The handler, which keeps no state of its own. */
	private final IGlobalActionHandler handler = new DiagramGlobalActionHandler();

	/**
	 * Provides the handler of delete, copy and save.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		if (!super.provides(operation)) {
			return false;
		}
		String actionId = ((GlobalActionHandlerService.GetGlobalActionHandlerOperation) operation).getContext()
			.getActionId();
		return GlobalActionId.DELETE.equals(actionId) || GlobalActionId.COPY.equals(actionId)
			|| GlobalActionId.SAVE.equals(actionId);
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		return handler;
	}
}
