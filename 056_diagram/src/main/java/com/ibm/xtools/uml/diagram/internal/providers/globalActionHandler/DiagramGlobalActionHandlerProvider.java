package com.ibm.xtools.uml.diagram.internal.providers.globalActionHandler;

import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

/**
 * Hands out the UML diagram editors' global action handler: delete and copy
 * of the selected shapes, and save of their model (its declaration names the
 * editors and those actions, so that the others reach their own providers).
 */
public class DiagramGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {

	/** The handler, which keeps no state of its own. */
	private final IGlobalActionHandler handler = new DiagramGlobalActionHandler();

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// Every context gets the same handler, made once per provider, so it cannot hold
		// per-context state.
		return handler;
	}
}
