/*
 * Supplies the action for the "SaveTopicAsVizDiagramAction" id, a
 * SaveTopicDiagramAsVisualizerDiagramAction bound to the part's page, and leaves every other id to
 * the superclass.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.viz.ui.internal.actions.SaveTopicDiagramAsVisualizerDiagramAction;

import org.eclipse.jface.action.IAction;

public class VizTopicDiagramContributionItemProvider
        extends AbstractContributionItemProvider {

    protected IAction createAction(String actionId,
            IWorkbenchPartDescriptor partDescriptor) {
        IAction action = null;

        if (actionId.equals("SaveTopicAsVizDiagramAction")) {
            // This action is returned without any init call, unlike the global make-diagram
            // actions.
            action = new SaveTopicDiagramAsVisualizerDiagramAction(partDescriptor
                    .getPartPage());
        } else {
            action = super.createAction(actionId, partDescriptor);
        }
        return action;
    }
}
