/*
 * Visualizes the selection on a newly created class diagram. Enablement depends only on whether
 * the structured selection can be shown on a class diagram. On run, the inherited doRun calls
 * getDiagramEditPart, which finds a default folder, picks an unused localized file name, creates
 * and opens the diagram, and returns the active editor's diagram so the drop lands in it.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.util.Util;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AddToNewClassDiagramAction
		extends
			AddToNewVisualizationAction {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(selection instanceof IStructuredSelection
				&& Util.canVisualizeOn((IStructuredSelection) selection,
						UMLDiagramKind.CLASS_LITERAL));
		currentSelection = selection;
	}

	protected DiagramEditPart getDiagramEditPart(List targetEl,
			IProgressMonitor monitor) {
		IPath path = getDefaultDiagramPath(targetEl);
		// A null path returns null, which makes doRun stop without dropping, saving or throwing.
		if (path != null) {
			String defaultFileName = VisualizerResourceManager
					.getI18NString("UMLVisualizer.DefaultClassDiagramFileName"); //$NON-NLS-1$
			// Replaces the localized base name with one the file creator reports as unused in that
			// folder.
			defaultFileName = VizDiagramFileCreator.getInstance()
					.getUniqueFileName(path, defaultFileName);
			if (VizDiagramUtil.createAndOpenDiagram(
					VizDiagramFileCreator.getInstance(), path,
					defaultFileName, VizDiagramUtil.getInitialContents(),
					UMLDiagramKind.CLASS_LITERAL, getWbWindow(), monitor, true, false) != null) {
				return getOpenedDiagramEditPart();
			}
		}
		return null;
	}

	/**
	 * Overridable hook for the target folder; the deployment variant inlines the same lookup
	 * instead.
	 */
	protected IPath getDefaultDiagramPath(List targetEl) {
		return VizDiagramUtil.getDefaultDiagramPath(targetEl, UMLDiagramKind.CLASS_LITERAL);
	}
}
