/*
 * Decides whether the add-to-current-visualization command is offered for a selection of diagram
 * files. The selection is first narrowed by the new-class-diagram action's adapter. The command is
 * then enabled only while an open diagram is in edit mode and is of a supported kind.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AddDiagramLinkToCurrentVisualizationAction
extends AddToCurrentVisualizationAction {
	/**
	 * Diagram kinds for which the command may be enabled; it is filled once by the static block,
	 * and membership is tested by equality through contains.
	 */
	private static List SUPPORTED_DIAGRAM_TYPES = null;
	static {
		UMLDiagramKind[] supportedKinds = 
			new UMLDiagramKind[] {
		UMLDiagramKind.FREEFORM_LITERAL,
		UMLDiagramKind.CLASS_LITERAL,
		UMLDiagramKind.COMPONENT_LITERAL,
		UMLDiagramKind.USECASE_LITERAL,
		UMLDiagramKind.DEPLOYMENT_LITERAL};
		SUPPORTED_DIAGRAM_TYPES = Arrays.asList(supportedKinds);
	}

	public AddDiagramLinkToCurrentVisualizationAction() {
		super();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			currentSelection = AddDiagramLinkToNewClassDiagramAction
				.adaptSelection((IStructuredSelection) selection);
			
			if (currentSelection == null || currentSelection.isEmpty()) {
				action.setEnabled(false);
				return;
			}
			DiagramEditPart diagramEditPart = getOpenedDiagramEditPart();
			if (diagramEditPart == null || !diagramEditPart.isEditModeEnabled()) { 
				action.setEnabled(false);
				return;
			}

			UMLDiagramKind diagramKind = null;
			
			if (diagramEditPart != null) {
				diagramKind = Util.getDiagramKindType(diagramEditPart);
			}

			// When the diagram kind cannot be determined, the enabled state is left as it was.
			if (diagramKind != null) {
				action.setEnabled(SUPPORTED_DIAGRAM_TYPES.contains(diagramKind));
			}

			return;
		}
		// A selection that is not structured is kept as it is, but it never enables the command.
		currentSelection = selection;
		action.setEnabled(false);
	}
}
