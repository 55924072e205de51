/*
 * Opens a new-diagram wizard, seeded with the current selection, for the diagram kind named by the
 * action's id. When the dialog closes with OK and the wizard produced a diagram view, it opens
 * that diagram inside a read operation. Failures at either level are passed to handle.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.ui.wizards.NewUMLDiagramWizard;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

public class NewDiagramActionDelegate
		extends AbstractActionDelegate
		implements IViewActionDelegate {

	protected void doRun(IProgressMonitor progressMonitor) {
		String actionId = getAction().getId();
		UMLDiagramKind type = UMLDiagramKind.get(actionId);
		// The action id must name a UMLDiagramKind; any other id fails this assertion before a
		// wizard is built.
		Assert.isNotNull(type);
		final NewUMLDiagramWizard wizard = new NewUMLDiagramWizard(
				getStructuredSelection(), type);
		WizardDialog dialog = new WizardDialog(getPartWindow().getShell(),
				wizard);
		// A cancelled dialog, or a wizard that returns no diagram view, ends the run with nothing
		// opened.
		if (dialog.open() == WizardDialog.OK) {
			final IDiagramView diagramView = wizard.getUMLDiagram();
			if (diagramView != null) {
				try {
					// Exceptions thrown by the open are caught inside the runnable; abandonment of
					// the read operation itself is caught outside. Both go to handle.
					OperationUtil.runAsRead(new Runnable() {

						public void run() {
							try {
								OpenDiagramUtil.open(diagramView.getDiagram());
							} catch (Exception e) {
								handle(e);
							}
						}

					});
				} catch (MSLActionAbandonedException e) {
					handle(e);
				}
			}
		}
	}

	/**
	 * The wizard's parent shell is taken from the workbench window of the part that hosts this
	 * delegate.
	 */
	protected IWorkbenchWindow getPartWindow() {
		return getWorkbenchPart().getSite().getWorkbenchWindow();
	}
}
