/*
 * Contributes the copy-to-image action for topic diagrams, built on the part's page and
 * initialised with init() before it is returned; any other id, and any id differing in case, is
 * passed to the base provider unchanged.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CopyToImageAction;

import org.eclipse.jface.action.IAction;

/**
 * Provides the copy-to-image action for UML topic diagrams.
 */
public class UMLTopicDiagramContributionItemProvider extends AbstractContributionItemProvider {

	protected IAction createAction(String contributionItemId,
			IWorkbenchPartDescriptor partDescriptor) {

		if (contributionItemId.equals("CopyToImageAction"))//$NON-NLS-1$
		{
			CopyToImageAction action = new CopyToImageAction(partDescriptor
					.getPartPage());
			action.init();
			return action;
		}

		return super.createAction(contributionItemId, partDescriptor);
	}

}
