package com.ibm.xtools.common.ui.internal.services.action.global;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;

/**
 * A provider of global action handlers.
 */
public interface IGlobalActionHandlerProvider extends IProvider {

	/**
	 * @param context the action and the part
	 * @return the handler, or <code>null</code>
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context);
}
