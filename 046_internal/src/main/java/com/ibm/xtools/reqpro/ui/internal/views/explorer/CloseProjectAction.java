package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Closes the selected {@link ProjectProxy}.
 * 
 */
public class CloseProjectAction
	extends BusyAction {

	private RequirementExplorer requirementExplorer = null;

	/**
	 * Constructor
	 * 
	 * @param requirementsExplorer
	 *            The explorer in which the action applies.
	 */
	public CloseProjectAction(RequirementExplorer requirementsExplorer) {

		requirementExplorer = requirementsExplorer;
		setText(ResourceManager
			.getI18NString("CloseProjectAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
			.getI18NString("CloseProjectAction.toolTip")); //$NON-NLS-1$
		// Starts disabled; updateEnabledState turns it on only once the selection holds nothing
		// but project proxies.
		setEnabled(false);
	}

	/**
	 * Close all of the selected {@link ProjectProxy}s. Refresh the viewer afterward.
	 * 
	 * @see BusyAction#doRun()
	 */
	public void doRun() {
		IStructuredSelection selection = requirementExplorer
			.getSelection();
		Iterator iterator = selection.iterator();
		// Elements that are not ProjectProxy are skipped, so a mixed selection closes only the
		// projects in it.
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof ProjectProxy) {
				ProjectProxy projectProxy = (ProjectProxy) obj;
				projectProxy.close();
			}
		}

		// One refresh after the whole loop, not per project, so the tree is rebuilt once however
		// many projects were closed.
		requirementExplorer.refresh();
	}

	/**
	 * Enables the action if the selection is not empty and contains only {@link ProjectProxy}s.
	 * 
	 * @see com.ibm.xtools.reqpro.ui.internal.actions.BusyAction#updateEnabledState(IStructuredSelection)
	 */
	public void updateEnabledState(IStructuredSelection selection) {
		boolean enable = false;
		// An empty selection leaves the action disabled; otherwise one non-proxy element is enough
		// to disable it.
		if (selection.size() > 0) {
			enable = true;
			// only enable if all selected elements are ProjectProxy's
			Iterator iterator = selection.iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (!(obj instanceof ProjectProxy)) {
					enable = false;
					break;
				}
			}
		}
		setEnabled(enable);
	}
}
