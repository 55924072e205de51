/*
 * Builds the menu actions for communication diagrams. It matches the requested action id against
 * four known ids and creates the matching action on the part's workbench page. Any other id falls
 * through to the inherited provider. The forward and reverse message actions are the same class,
 * told apart only by a boolean flag.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.ui.actions.AddUMLMessageToConnectorAction;
import com.ibm.xtools.uml.diagram.interaction.internal.ui.actions.NavigateToOtherInteractionDiagramAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPage;

/** Contribution Item provider for the menu of the interaction diagram. */
public class CommunicationContributionItemProvider
        extends AbstractContributionItemProvider {
    /**
     * Serves both as the id matched in createAction and as the id handed to the created lifeline
     * action, so the two uses stay in step.
     */
    private static String ACTION_ADD_UML_ADD_LIFELINE = "addCommUmlAddLifelineAction"; //$NON-NLS-1$

    protected IAction createAction(String actionId,
            IWorkbenchPartDescriptor partDescriptor) {

        IWorkbenchPage workbenchPage = partDescriptor.getPartPage();

        // actionId must be non-null, since equals is called on it.
        if (actionId.equals("NavigateToSequenceDiagramAction")) { //$NON-NLS-1$
            return new NavigateToOtherInteractionDiagramAction(workbenchPage,
                UMLDiagramKind.SEQUENCE_LITERAL);
        } else if (actionId.equals("addUMLAddForwardMessage")) { //$NON-NLS-1$
            return new AddUMLMessageToConnectorAction(workbenchPage, true);
        } else if (actionId.equals("addUMLAddReverseMessage")) { //$NON-NLS-1$
            return new AddUMLMessageToConnectorAction(workbenchPage, false);
        } else if (actionId.equals(ACTION_ADD_UML_ADD_LIFELINE)) {
            return new CreateViewAndElementAction(partDescriptor.getPartPage(),
                UMLType.LIFELINE_2_0, null, ACTION_ADD_UML_ADD_LIFELINE,
                UMLType.LIFELINE_2_0.getDisplayName());
        }

        // Ids not matched above are left to the inherited provider.
        return super.createAction(actionId, partDescriptor);
    }
}
