/*
 * Finds a diagram from a single-element selection and, when one is found, runs a
 * MakeDefaultDiagramCommand on it. doRun asks getDiagram for the diagram, builds the command with
 * the action's label, executes it through the command manager, and shows an error dialog when the
 * status is not OK. If no diagram is found, nothing runs.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.modeler.internal.commands.MakeDefaultDiagramCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

public class MakeDefaultDiagramActionDelegate extends AbstractModelActionDelegate implements IObjectActionDelegate {
	/**
	 * Cached Class object for IView, loaded by name the first time getDiagram needs it and reused
	 * afterwards.
	 */
	static Class viewClass;

	protected void doRun(IProgressMonitor progressMonitor) {

		Diagram diagram = getDiagram(getStructuredSelection());

		if (diagram != null) {

			ICommand command = new MakeDefaultDiagramCommand(getLabel(), diagram);

			CommandResult result = getCommandManager().execute(command);
			if (!result.getStatus().isOK()) openErrorDialog(result.getStatus());
		}

	}

	/**
	 * Returns null unless the selection holds exactly one element. An IView adapter is tried
	 * first; a viewer element that wraps a Diagram is tried only when there is no such adapter.
	 */
	private Diagram getDiagram(IStructuredSelection selection) {
		Diagram diagram = null;

		if (selection != null && selection.size() == 1) {
			Object selectedObject = selection.getFirstElement();
			IAdaptable adaptable = null;

			// The selected element is expected to implement IAdaptable.
			adaptable = (IAdaptable) selectedObject;

			Class viewType = viewClass;
			if (viewType == null) {
				try {
					viewType = Class.forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				viewClass = viewType;
			}
			IView view = (IView) adaptable.getAdapter(viewType);
			if (view != null) {
				// Only a view that is its own diagram view counts, so a shape selected inside a
				// diagram yields null.
				if (view.getDiagramView() == view) {
					diagram = view.getDiagramView().getDiagram();
				}
			} else if (selectedObject instanceof IBaseViewerElement) {
				Object obj = ((IBaseViewerElement) selectedObject).getElement();
				if (obj instanceof Diagram) {
					diagram = (Diagram) obj;
				}
			}
		}
		return diagram;
	}

}
