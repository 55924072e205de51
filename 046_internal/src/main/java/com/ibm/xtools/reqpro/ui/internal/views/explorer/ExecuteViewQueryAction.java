package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.views.queryresults.QueryResultsView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Executes the query from the selected {@link RpView}. Pops the Query Results view to the front and tells it to show
 * the query's result.
 * 
 */
public class ExecuteViewQueryAction extends BusyAction {

	private StructuredViewer structuredViewer = null;

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param viewer
	 *            A structured viewer like the TreeView or ListView
	 */
	public ExecuteViewQueryAction(StructuredViewer viewer) {
		structuredViewer = viewer;
		setText(ResourceManager
				.getI18NString("ExecuteViewQueryAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
				.getI18NString("ExecuteViewQueryAction.toolTip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance()
				.getImageDescriptor("elcl16/ReqProExecuteQuery.gif")); //$NON-NLS-1$
		setEnabled(false);
	}

	/**
	 * Executes the query from the selected view.
	 * 
	 * @see BusyAction#doRun()
	 */
	public void doRun() {
		IStructuredSelection selection = (IStructuredSelection) structuredViewer
				.getSelection();
		// The cast relies on updateEnabledState having enabled the action only for a single
		// selected RpView.
		RpView view = (RpView) selection.getFirstElement();
		executeQuery(view);
	}

	/**
	 * Enables the action if a {@link RpView} is selected.
	 * 
	 * @see com.ibm.xtools.reqpro.ui.internal.actions.BusyAction#updateEnabledState(IStructuredSelection)
	 */
	public void updateEnabledState(IStructuredSelection selection) {
		boolean enable = false;
		if (selection.size() == 1
				&& selection.getFirstElement() instanceof RpView) {
			enable = true;
		}
		setEnabled(enable);
	}

	/**
	 * Brings the Query Results view to the front and tells it to display the query results on the selected view.
	 * <p>
	 * 
	 * @param view
	 *            A <code>RpView</code>
	 */
	private void executeQuery(RpView view) {
		QueryResultsView queryResultsView = getQueryResultsView();
		// getQueryResultsView returns null when showView fails or no QueryResultsView is found,
		// and this call does not check for it.
		queryResultsView.showQueryResults(view);
	}

	/**
	 * Gets the {@link QueryResultsView} from the currently active page.
	 * 
	 * @return A <code>QueryResultsView</code> or <b>null </b>if one cannot be found.
	 */
	private QueryResultsView getQueryResultsView() {
		try {
			// showView opens the view or brings it to the front; its result is ignored and the
			// view is looked up again below.
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView(
							"com.ibm.xtools.reqpro.ui.internal.views.queryresults.QueryResultsView"); //$NON-NLS-1$
		} catch (PartInitException e) {
			ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(ExecuteViewQueryAction.class,
					"getQueryResultsView", e); //$NON-NLS-1$
			// The failure is only logged for debugging; the caller gets null.
			return null;
		}
		IViewReference[] views = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.getViewReferences();
		for (int i = 0; i < views.length; i++) {
			// Passing true restores the view part if it is not yet created, so an unopened
			// reference still yields a QueryResultsView.
			IViewPart viewPart = views[i].getView(true);
			if (viewPart instanceof QueryResultsView) {
				return (QueryResultsView) viewPart;
			}
		}
		return null;
	}

}
