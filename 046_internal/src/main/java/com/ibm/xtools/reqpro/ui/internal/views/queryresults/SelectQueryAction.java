/*
 * Action that shows the query view in the Requirement Explorer. run opens the explorer and selects
 * the stored RpView in its tree, asking the viewer to reveal it. The action is enabled at
 * construction and does nothing when showRequirementExplorer returns null.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * @InternalAPI
 */
public class SelectQueryAction extends Action {

	private RpView view;

	public SelectQueryAction(RpView view) {
		this.view = view;
		setText(ResourceManager.getI18NString("SelectQueryAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("SelectQueryAction.toolTip")); //$NON-NLS-1$
		setEnabled(true);
	}   


	@Override
	public void run() {
		RequirementExplorer explorer = RequirementExplorer.showRequirementExplorer();
		if (explorer != null) {
			TreeViewer viewer = explorer.getTreeViewer();
			// The true argument asks the tree viewer to reveal the selection, scrolling to it.
			viewer.setSelection(new StructuredSelection(view), true);
		}
	}

}
