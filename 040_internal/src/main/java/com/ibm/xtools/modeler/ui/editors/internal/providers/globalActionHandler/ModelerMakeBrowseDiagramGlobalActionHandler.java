/*
 * Fits the make-browse-diagram action into the global action mechanism. Its one override,
 * instantiateAction, builds that action for the workbench page of the context's active part.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers.globalActionHandler;

import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.modeler.ui.editors.internal.actions.MakeBrowseDiagramAction;
import com.ibm.xtools.presentation.internal.ui.actions.AbstractPresentationGlobalActionProxy;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;

/**
 * Global action handler for the "Make Browse Diagram" action.
 * 
 */
public final class ModelerMakeBrowseDiagramGlobalActionHandler
		extends AbstractPresentationGlobalActionProxy {

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.AbstractPresentationGlobalActionProxy#instantiateAction(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	@Override
	protected PresentationAction instantiateAction(IGlobalActionContext cntxt) {
		// The page is reached through the active part's site, so the context must have an active
		// part; a null part would throw a NullPointerException before the action exists.
		return new MakeBrowseDiagramAction(cntxt.getActivePart().getSite()
				.getPage());
	}

}
