/*
 * Builds the actions for three known action ids: print preview, make-browse-diagram and
 * make-topic-diagram. Any other id falls through to the superclass.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.modeler.internal.printing.ModelerPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.actions.PrintPreviewAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.GlobalMakeBrowseDiagramAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.GlobalMakeTopicDiagramAction;

import org.eclipse.jface.action.IAction;

public class ModelerContributionItemProvider
	extends AbstractContributionItemProvider {

	/**
	 * Ids are matched case-sensitively with equals, so a null actionId throws NullPointerException
	 * here.
	 */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		if (actionId.equals("printPreviewAction")) { //$NON-NLS-1$
			return new PrintPreviewAction(new ModelerPrintActionHelper());
		} else if (actionId.equals("makeBrowseDiagramGlobalAction")){ //$NON-NLS-1$
			// Both global diagram actions are built on the part's page and get init() before being
			// returned, so callers receive a ready action.
			GlobalMakeBrowseDiagramAction mbdAction =  new GlobalMakeBrowseDiagramAction(partDescriptor.getPartPage());
			mbdAction.init();
			return mbdAction;
		} else if (actionId.equals("makeTopicDiagramGlobalAction")){ //$NON-NLS-1$
			GlobalMakeTopicDiagramAction mtdAction =  new GlobalMakeTopicDiagramAction(partDescriptor.getPartPage());
			mtdAction.init();
			return mtdAction;
		}
		
		// Unknown ids, such as a misspelt one, go to the inherited factory.
		return super.createAction(actionId, partDescriptor);
	}
}
