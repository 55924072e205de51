/*
 * Builds actions for three contribution-item ids and leaves every other id to the superclass.
 * Print preview is backed by the visualizer print helper. Global make-browse-diagram and
 * make-topic-diagram actions are bound to the part's page.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.presentation.internal.ui.actions.PrintPreviewAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.GlobalMakeBrowseDiagramAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.GlobalMakeTopicDiagramAction;
import com.ibm.xtools.viz.ui.internal.printing.VisualizerPrintActionHelper;

import org.eclipse.jface.action.IAction;

public class VisualizerContributionItemProvider
        extends AbstractContributionItemProvider {

    protected IAction createAction(String actionId,
            IWorkbenchPartDescriptor partDescriptor) {
        IAction action = null;

        if (actionId.equals("printPreviewAction")) {
            VisualizerPrintActionHelper helper = new VisualizerPrintActionHelper();
            // The preview action is given a fresh visualizer print helper for each action it
            // creates.
            action = new PrintPreviewAction(helper);
        } else if (actionId.equals("makeBrowseDiagramGlobalAction")) {
            GlobalMakeBrowseDiagramAction mbdAction = new GlobalMakeBrowseDiagramAction(
                    partDescriptor.getPartPage());
            // The make-diagram actions are initialized before use and returned right away,
            // bypassing the shared return at the end.
            mbdAction.init();
            return mbdAction;
        } else if (actionId.equals("makeTopicDiagramGlobalAction")) {
            GlobalMakeTopicDiagramAction mtdAction = new GlobalMakeTopicDiagramAction(
                    partDescriptor.getPartPage());
			mtdAction.init();
			return mtdAction;
		} else {
			// Unrecognized ids are resolved by the inherited provider.
			action = super.createAction(actionId, partDescriptor);
	    }		
	    return action;
    }
}
