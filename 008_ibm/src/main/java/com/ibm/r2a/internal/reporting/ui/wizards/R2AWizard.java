package com.ibm.r2a.internal.reporting.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Base of the report wizards: keeps the workbench and selection it was
 * started on and names the help context its pages attach to their controls.
 */
public abstract class R2AWizard extends Wizard implements IWorkbenchWizard {

	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Called by the workbench before the wizard is shown; until then both getters return null.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Returns the help context id of the wizard's pages, or null for none.
	 */
	public String getContextId() {
		// Subclasses return an id to attach help; null means the pages attach none.
		return null;
	}
}
