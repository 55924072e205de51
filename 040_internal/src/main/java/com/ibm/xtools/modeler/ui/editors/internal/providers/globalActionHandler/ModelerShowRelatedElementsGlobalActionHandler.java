/*
 * Drives the show-related-elements action for the global action mechanism. Each call to getCommand
 * or canHandle builds a fresh action for the active part's page, prepares it with init and then
 * refresh, uses it once and disposes it, so no action is kept between calls.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.modeler.ui.editors.internal.actions.ShowRelatedElementsAction;

/**
 * Global action handler for the "Show Related Elements" action.
 * 
 */
public final class ModelerShowRelatedElementsGlobalActionHandler
		extends AbstractGlobalActionHandler {

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler#getCommand(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {
		// A new action per call ties it to the page of whichever part is active at that moment.
		ShowRelatedElementsAction realAction = new ShowRelatedElementsAction(
				cntxt.getActivePart().getSite().getPage());
		realAction.init();
		realAction.refresh();
		// The action does the work itself here instead of through a returned command.
		realAction.run();
		realAction.dispose();
		// Null means no command is handed back; the effect has already happened in run.
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler#canHandle(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {
		ShowRelatedElementsAction realAction = new ShowRelatedElementsAction(
				cntxt.getActivePart().getSite().getPage());
		realAction.init();
		realAction.refresh();
		// The answer is the enabled state computed by init and refresh, taken before dispose
		// releases the action.
		boolean isEnabled = realAction.isEnabled();
		realAction.dispose();
		return isEnabled;
	}

}
