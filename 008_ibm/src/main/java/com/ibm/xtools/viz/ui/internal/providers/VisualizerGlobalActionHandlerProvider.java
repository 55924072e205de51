package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.GlobalActionHandlerService;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

/**
 * Hands out the visualizer's global action handler, which prints the
 * visualizer diagrams; it answers only for print.
 */
public class VisualizerGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {

	/** The handler, which keeps no state of its own. */
	private final IGlobalActionHandler handler = new VisualizerGlobalActionHandler();

	/**
	 * Provides the print handler.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		return super.provides(operation)
			&& GlobalActionId.PRINT.equals(((GlobalActionHandlerService.GetGlobalActionHandlerOperation) operation)
				.getContext().getActionId());
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		return handler;
	}
}
