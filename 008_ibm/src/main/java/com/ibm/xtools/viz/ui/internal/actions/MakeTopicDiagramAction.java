package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.util.Util;
import com.ibm.xtools.viz.ui.internal.wizards.TopicCreationWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Opens the topic creation wizard on the current selection.
 */
public class MakeTopicDiagramAction
	implements IWorkbenchWindowActionDelegate, IObjectActionDelegate {
	
	/**
	 * Set by init or setActivePart; run relies on one of them having been called first.
	 */
	private IWorkbenchWindow runnableContext;
	private Shell shell;
	/**
	 * Null after a non-structured selection, in which case the action is also disabled.
	 */
	protected IStructuredSelection currentSelection;
	
	public MakeTopicDiagramAction() {
	}

	/**
	 * Handles the action.
	 * <p>
	 * This implementation opens a topic creation wizard.
	 * </p>
	 * 
	 * @param action the action proxy that handles presentation portion of the
	 *            action
	 */
	public void run(IAction action) {
		TopicCreationWizard wizard = new TopicCreationWizard();
		// The wizard is initialised and given its context with the same selection.
		wizard.init(runnableContext.getWorkbench(), currentSelection);
		wizard.setContext(currentSelection);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}

	/**
	 * Handles a selection changed event in the enviroment. The action is
	 * enabled if and only if the selection is a structured selection that
	 * can be visualized on a freeform diagram.
	 * 
	 * @param action an action proxy that handles the presentation portion of
	 *            the action
	 * @param selection the current selection
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	    if (selection instanceof IStructuredSelection) {
	        currentSelection = (IStructuredSelection) selection;
	        // Enabled only when every part of the selection can be visualized on a freeform
	        // diagram, as decided by Util.
	        action.setEnabled(Util.canVisualizeOn(currentSelection, UMLDiagramKind.FREEFORM_LITERAL));
	    } else {
	        currentSelection = null;
	        action.setEnabled(false);
	    }
	}

	/**
	 * Handles an active part changed event in the enviroment.
	 * 
	 * @param action an action proxy that handles the presentation portion of
	 *            the action
	 * @param targetPart the new part target
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Replaces the shell and window from init with the ones of the active part, so the wizard
		// opens over that part.
		IWorkbenchPartSite site = targetPart.getSite();
		shell = site.getShell();
		runnableContext = site.getWorkbenchWindow();
	}

	/**
	 * Initializes the shell and runnableContext fields.
	 */
	public void init(IWorkbenchWindow window) {
		shell = window.getShell();
		runnableContext = window;
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}
}
