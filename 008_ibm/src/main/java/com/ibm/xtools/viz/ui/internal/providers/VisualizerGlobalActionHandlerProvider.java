package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

/**
 * Hands out the visualizer's global action handler, which prints the
 * visualizer diagrams (its declaration names the editor and print).
 */
public class VisualizerGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {

	/** The handler, which keeps no state of its own. */
	private final IGlobalActionHandler handler = new VisualizerGlobalActionHandler();

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// One handler serves every context because it keeps no state. Which editors and actions it
		// serves is set by the provider's declaration and is not checked here.
		return handler;
	}
}
