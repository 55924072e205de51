package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.presentation.internal.ui.actions.AbstractPresentationGlobalActionProxy;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.ui.internal.actions.MakeTopicDiagramFromDiagramAction;

/**
 * Provides a global action handler to perform an MakeTopicDiagramAction with an already selected Topic diagram.
 */
public final class VizMakeTopicDiagramGlobalActionHandler
		extends AbstractPresentationGlobalActionProxy {

	@Override
	protected PresentationAction instantiateAction(IGlobalActionContext cntxt) {
		// The action is built from the page of the active part, so the context must have an active
		// part with a site when this runs.
		return new MakeTopicDiagramFromDiagramAction(
			cntxt.getActivePart().getSite().getPage());
	}
}
