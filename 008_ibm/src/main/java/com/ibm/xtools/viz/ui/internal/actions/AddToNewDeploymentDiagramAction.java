/*
 * Visualizes the selection on a newly created deployment diagram. It follows the same steps as the
 * class-diagram variant but uses the deployment kind and its own localized default file name.
 * Enablement is decided on each selection change, and the inherited doRun takes the diagram
 * returned here as the drop target.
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

public class AddToNewDeploymentDiagramAction
		extends
			AddToNewVisualizationAction {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(selection instanceof IStructuredSelection
				&& Util.canVisualizeOn((IStructuredSelection) selection,
						UMLDiagramKind.DEPLOYMENT_LITERAL));
		currentSelection = selection;
	}

	protected DiagramEditPart getDiagramEditPart(List targetEl,
			IProgressMonitor monitor) {
		IPath path = VizDiagramUtil.getDefaultDiagramPath(targetEl,
				UMLDiagramKind.DEPLOYMENT_LITERAL);
		// Without a default path nothing is created and null is returned, so doRun ends quietly.
		if (path != null) {
			String defaultFileName = VisualizerResourceManager
					.getI18NString("UMLVisualizer.DefaultDeploymentDiagramFileName"); //$NON-NLS-1$
			defaultFileName = VizDiagramFileCreator.getInstance()
					.getUniqueFileName(path, defaultFileName);
			// Only a non-null result from creating and opening leads to reading the active editor,
			// whose diagram then becomes the drop target.
			if (VizDiagramUtil.createAndOpenDiagram(
					VizDiagramFileCreator.getInstance(), path,
					defaultFileName, VizDiagramUtil.getInitialContents(),
					UMLDiagramKind.DEPLOYMENT_LITERAL, getWbWindow(), monitor, true, false) != null)
				return getOpenedDiagramEditPart();
		}
		return null;
	}
}
