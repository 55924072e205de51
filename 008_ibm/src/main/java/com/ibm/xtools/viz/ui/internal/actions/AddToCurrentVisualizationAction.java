/*
 * Drops the selected elements onto the diagram in the currently active editor instead of creating
 * a new one. The action is enabled only when that editor shows a diagram whose kind can be
 * resolved and the selection can be visualized on that kind. At run time the inherited doRun
 * fetches the active diagram again and skips the save step.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AddToCurrentVisualizationAction
		extends
			AddToNewVisualizationAction {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		UMLDiagramKind diagramKind = null;
		if (selection instanceof IStructuredSelection) {
			DiagramEditPart dep = getOpenedDiagramEditPart();
			if (dep != null) {
				diagramKind = Util.getDiagramKindType(dep);
			}
		}
		// A non-structured selection leaves diagramKind null, so the short-circuit stops before
		// the cast is evaluated.
		action
				.setEnabled(diagramKind != null
						&& Util.canVisualizeOn((IStructuredSelection) selection,
								diagramKind));
		currentSelection = selection;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.viz.ui.internal.actions.AddToNewVisualizationAction#getDiagramEditPart(java.util.List, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected DiagramEditPart getDiagramEditPart(List topicEls,
			IProgressMonitor monitor) {
		return getOpenedDiagramEditPart();
	}

	protected boolean isToSaveDiagram() {
		return false;
	}
}
