/*
 * Supplies the save-topic-diagram-as-modeler-diagram action for its id and leaves every other
 * action id to the superclass.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.modeler.ui.editors.internal.actions.SaveTopicDiagramAsModelerDiagramAction;

import org.eclipse.jface.action.IAction;

public class TopicDiagramContributionItemProvider
	extends AbstractContributionItemProvider {
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
      // Matching is exact and case-sensitive; the new action is built on the part's page and is
      // returned without an init call.
      if (actionId.equals("SaveTopicAsModelerDiagramAction")) { //$NON-NLS-1$
			return new SaveTopicDiagramAsModelerDiagramAction(partDescriptor.getPartPage());
      }
		else
			return super.createAction(actionId, partDescriptor);
	}
}
