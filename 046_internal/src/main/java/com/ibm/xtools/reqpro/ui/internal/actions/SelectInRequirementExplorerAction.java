/*
 * Opens the Requirement Explorer view and selects in it whatever the given viewer currently has
 * selected. Enablement is decided by RequirementUtil.selectionContainsRequirement on each
 * selection update, and the action starts disabled.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Selects the Requirement(s) in the Requirement Explorer.
 * 
 */
public class SelectInRequirementExplorerAction extends Action {

	private StructuredViewer structuredViewer;

	public SelectInRequirementExplorerAction(StructuredViewer viewer) {
		super();

		structuredViewer = viewer;
		setText(ResourceManager
				.getI18NString("SelectInRequirementExplorerAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
				.getI18NString("SelectInRequirementExplorerAction.toolTip")); //$NON-NLS-1$
		setEnabled(false);
	}

	public void run() {

		RequirementExplorer view = RequirementExplorer
				.showRequirementExplorer();
		// When showRequirementExplorer returns null, nothing is selected and the action ends
		// quietly.
		if (view != null) {
			IStructuredSelection selection = (IStructuredSelection) structuredViewer
					.getSelection();
			// The whole viewer selection is passed on. selectRequirements is static, so the
			// returned view is used only for the null check.
			RequirementExplorer.selectRequirements(selection);
		}
	}

	public void updateEnabledState(IStructuredSelection selection) {
		setEnabled(RequirementUtil.selectionContainsRequirement(selection));
	}
}
