/*
 * Places the selected model elements on the diagram in the active editor by building a GEF drop
 * request and running the resulting command on that diagram's command stack. getDropCommand finds
 * the diagram through getOpenedDiagramEditPart and takes the edit part under a fixed point as the
 * target. It then asks that part for a command for the EObjects adapted by getEObjectSelection.
 * selectionChanged builds the same command only to enable the action when it can execute, and
 * doRun executes it.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AddToCurrentDiagramActionDelegate
		extends AbstractModelActionDelegate
		implements IObjectActionDelegate {

	/*
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		DiagramEditPart diagram = getOpenedDiagramEditPart();
		List eObjects = getEObjectSelection();
		// With nothing that adapts to EObject in the selection, no drop is attempted.
		if (!eObjects.isEmpty()) {
			Command command = getDropCommand();
			// The command is run through the diagram's own command stack, not executed directly.
			if (command != null && command.canExecute()) {
				diagram.getDiagramEditDomain().getDiagramCommandStack()
						.execute(command);
			}
		}
	}

	private Command getDropCommand() {
		DiagramEditPart diagram = getOpenedDiagramEditPart();
		if (diagram != null) {
			Point location = new Point(100, 100);

			// Whatever edit part lies at this fixed point, excluding nothing, becomes the drop
			// target.
			EditPart targetEditPart = diagram.getViewer()
					.findObjectAtExcluding(location, Collections.EMPTY_LIST);
			if (targetEditPart instanceof IGraphicalEditPart) {
				// Once the target is known, the request carries the layout's undefined location
				// instead of the probe point.
				location = ICanonicalShapeCompartmentLayout.UNDEFINED
						.getLocation();
				DropObjectsRequest sourceRequest = new DropObjectsRequest();
				sourceRequest.setObjects(getEObjectSelection());
				// Only DND.DROP_COPY is allowed as the drop detail.
				sourceRequest.setAllowedDetail(DND.DROP_COPY);
				sourceRequest.setLocation(location);
				return targetEditPart.getCommand(sourceRequest);
			}
		}
		// Null when no diagram editor is active or no graphical edit part lies at the point; both
		// callers treat null as not executable.
		return null;
	}

	/**
	 * Returns the active editor's diagram edit part only when that editor is an
	 * IDiagramWorkbenchPart, otherwise null, including when there is no active window.
	 */
	private DiagramEditPart getOpenedDiagramEditPart() {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			IEditorPart editorPart = workbenchWindow.getActivePage()
					.getActiveEditor();
			if (editorPart instanceof IDiagramWorkbenchPart)
				return ((IDiagramWorkbenchPart) editorPart).getDiagramEditPart();
		}
		return null;
	}

	private List getEObjectSelection() {
		List result = new ArrayList();
		for (Iterator i = getStructuredSelection().iterator(); i.hasNext();) {
			// Each selected item must be an IAdaptable; items with no EObject adapter are left out
			// of the result.
			IAdaptable adaptable = (IAdaptable) i.next();
			EObject eObject = (EObject) adaptable.getAdapter(EObject.class);
			if (eObject != null)
				result.add(eObject);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Enablement follows the same drop command doRun would execute; an empty selection
		// disables the action without looking up the diagram.
		if (!getStructuredSelection().isEmpty()) {
			Command dropCommand = getDropCommand();
			action.setEnabled(dropCommand != null && dropCommand.canExecute());
		} else {
			action.setEnabled(false);
		}
	}

}
