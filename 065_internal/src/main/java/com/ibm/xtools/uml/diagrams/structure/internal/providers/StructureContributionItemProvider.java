/*
 * Builds actions for structure diagrams by action id. The structure compartment action is always
 * available. The port, part, collaboration and collaboration occurrence creation actions are built
 * only when the part is not a visualizer object. Any other id, and any creation id for a
 * visualizer object, is passed to the superclass.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.uml.diagrams.structure.internal.ui.actions.StructureCompartmentAction;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.jface.action.IAction;

public class StructureContributionItemProvider
		extends AbstractContributionItemProvider
{
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor)
	{
		// These diagram kinds are passed to every creation action below. The array is built on
		// each call, even when the id matches none of them.
		UMLDiagramKind[] diagramKinds = new UMLDiagramKind[]{
				UMLDiagramKind.STRUCTURE_LITERAL,
				UMLDiagramKind.FREEFORM_LITERAL,
				UMLDiagramKind.CLASS_LITERAL, UMLDiagramKind.COMPONENT_LITERAL,
				UMLDiagramKind.DEPLOYMENT_LITERAL,
				UMLDiagramKind.USECASE_LITERAL};

		boolean bisVizObj = checkIsVisualizerObject(partDescriptor);

		// This is checked before the visualizer test, so the action is returned whatever bisVizObj
		// holds.
		if ("structureCompartmentAction".equals(actionId)) //$NON-NLS-1$
		{
			return new StructureCompartmentAction(partDescriptor.getPartPage());
		}
		
		// For a visualizer object the four creation ids fall through to the superclass call
		// instead of being handled here.
		if (!bisVizObj)
		{
			if ("addUmlAddPortAction".equals(actionId)) //$NON-NLS-1$
			{
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.PORT,
					diagramKinds, "addUmlAddPortAction", //$NON-NLS-1$
					UMLType.PORT.getDisplayName());
			}

			if ("addUmlAddPartAction".equals(actionId)) //$NON-NLS-1$
			{
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.PART,
					diagramKinds, "addUmlAddPartAction", //$NON-NLS-1$
					UMLType.PART.getDisplayName());
			}

			if ("addUmlAddCollaborationAction".equals(actionId)) //$NON-NLS-1$
			{
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.COLLABORATION,
					diagramKinds, "addUmlAddCollaborationAction", //$NON-NLS-1$
					UMLType.COLLABORATION.getDisplayName());
			}

			if ("addUmlAddCollaborationOccurrenceAction".equals(actionId)) //$NON-NLS-1$
			{
				return new CreateViewAndElementAction(partDescriptor
					.getPartPage(), UMLType.COLLABORATION_OCCURRENCE,
					diagramKinds, "addUmlAddCollaborationOccurrenceAction", //$NON-NLS-1$
					UMLType.COLLABORATION_OCCURRENCE.getDisplayName());
			}
		}
		
		return super.createAction(actionId, partDescriptor);
	}
}
