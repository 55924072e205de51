package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions.AddReturnMessageAction;
import com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions.SequenceActionIds;

import org.eclipse.jface.action.IAction;

/**
 * Contributes the actions of the sequence diagrams' context menu: Add Return
 * Message on synchronous call messages.
 */
public class SequenceContributionItemProvider
	extends AbstractContributionItemProvider {

	/**
	 * Makes the sequence diagram action of the id.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider#createAction(java.lang.String, com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor)
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		// Only the return message id is made here, and its action is built on the page of the
		// described part.
		if (actionId.equals(SequenceActionIds.ACTION_ADD_UML_RETURN_MESSAGE)) {
			return new AddReturnMessageAction(partDescriptor.getPartPage());
		}
		// Ids other than the return message one are left to the base provider.
		return super.createAction(actionId, partDescriptor);
	}
}
