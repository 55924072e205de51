/*
 * Base for actions that show selected elements on a diagram. Subclasses record the selection in
 * currentSelection when it changes and supply the target diagram through getDiagramEditPart. doRun
 * then turns the selection into a list, obtains the diagram, builds a copy-style drop request and
 * asks the diagram edit part for a command. It runs that command on the diagram's command stack
 * and saves the active editor when isToSaveDiagram allows. Only a structured, non-empty selection
 * starts this path.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import java.awt.dnd.DnDConstants;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AddToNewVisualizationAction
		extends
			AbstractActionDelegate
		implements
			IWorkbenchWindowActionDelegate,
			IObjectActionDelegate {

	/**
	 * Written by subclasses' selectionChanged and read by doRun through getSelection, so it
	 * reflects the last selection event.
	 */
	protected ISelection currentSelection;

	protected abstract DiagramEditPart getDiagramEditPart(List targetEl,
			IProgressMonitor monitor);

	protected ISelection getSelection() {
		return currentSelection;
	}

	protected IWorkbenchWindow getWbWindow() {
		IWorkbenchPart part = getWorkbenchPart();
		if (part != null) {
			IWorkbenchPartSite site = part.getSite();
			if (site != null)
				return site.getWorkbenchWindow();
		}
		return null;
	}

	/**
	 * Null unless the active editor is a diagram workbench part; subclasses call this right after
	 * opening a diagram to get its edit part.
	 */
	protected DiagramEditPart getOpenedDiagramEditPart() {
		IWorkbenchWindow win = getWbWindow();
		if (win != null) {
			IEditorPart editor = win.getActivePage().getActiveEditor();
			if (editor instanceof IDiagramWorkbenchPart) {
				IDiagramWorkbenchPart diagePart = (IDiagramWorkbenchPart) editor;
				return diagePart.getDiagramEditPart();
			}
		}
		return null;
	}

	public void doRun(IProgressMonitor progMonitor) {
		if (getSelection() instanceof IStructuredSelection) {
			IStructuredSelection iStructuredSelection = (IStructuredSelection) getSelection();
			List targetEl = iStructuredSelection.toList();

			if (targetEl.size() > 0) {
				DiagramEditPart diagramEditPart = getDiagramEditPart(targetEl,
						progMonitor);
				// A null diagram ends the run silently, before any request or save.
				if (diagramEditPart == null)
					return;

				final Request req = getDropRequest(targetEl);
				Command cmd = diagramEditPart.getCommand(req);
				// A command that cannot execute is skipped without error, but the save and the
				// null check below still run.
				if (cmd != null && cmd.canExecute()) {
					// Execute the command on the diagram's command stack
					CommandStack cmdStack = diagramEditPart.getRoot()
							.getViewer().getEditDomain().getCommandStack();
					// A DiagramCommandStack receives the progress monitor; any other stack
					// executes the command without it.
					if (cmdStack instanceof DiagramCommandStack) {
						((DiagramCommandStack) cmdStack).execute(cmd,
								progMonitor);
					} else {
						cmdStack.execute(cmd);
					}
				}

				if (isToSaveDiagram()) {
					// save model diagram
					IEditorPart editor = getWbWindow().getActivePage()
							.getActiveEditor();
					editor.doSave(progMonitor);
				}

				// The check comes after the save, so with isToSaveDiagram true the active editor
				// is saved even when no command was returned.
				if (cmd == null) {
					throw new IllegalStateException(
							VisualizerResourceManager
									.getI18NString("AddToNewVisualizationAction.VISUALIZE_EXC_")); //$NON-NLS-1$
				}
			}
		}
	}

	protected Request getDropRequest(List targetEl) {
		final DropVizObjectsRequest req = new DropVizObjectsRequest();
		req.setAllowedDetail(DnDConstants.ACTION_COPY);
		req.setObjects(targetEl);
		req.setLocation(ICanonicalShapeCompartmentLayout.UNDEFINED
				.getLocation());
		return req;
	}

	protected boolean isToSaveDiagram() {
		return true;
	}

	public WorkIndicatorType getWorkIndicatorType() {
		return IRepeatableAction.WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}
}
