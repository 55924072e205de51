package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.presentation.internal.ui.actions.AbstractPresentationGlobalActionProxy;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramFromDiagramAction;

/**
 * Provides a global action handler to perform an MakeBrowseDiagramAction with an already selected Browse diagram.
 */
public final class VizMakeBrowseDiagramGlobalActionHandler
		extends AbstractPresentationGlobalActionProxy {

	@Override
	protected PresentationAction instantiateAction(IGlobalActionContext cntxt) {
		// The action is built from the page of the active part, so the context must have an active
		// part with a site when this runs.
		return new MakeBrowseDiagramFromDiagramAction(
			cntxt.getActivePart().getSite().getPage());
	}
}
