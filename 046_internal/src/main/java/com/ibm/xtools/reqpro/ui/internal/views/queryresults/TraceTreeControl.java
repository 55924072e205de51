package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.views.ReqProTraceTreeViewer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * TraceTreeControl Represents the Trace tree query results view (data is displayed using a ReqProTraceTreeViewer)
 */
public class TraceTreeControl extends QueryResultsControl {

    private ReqProTraceTreeViewer viewer;

    public TraceTreeControl(QueryResultsView queryResultsView, RpView reqProView, Composite parent) {
	super(queryResultsView, reqProView);

	final TraceTreeContentProvider contentProvider = new TraceTreeContentProvider(reqProView);
	// Create empty results control when there are no query results
	if (contentProvider.getQueryResults().size() == 0) {
	    showEmptyResults(parent);
	    return;
	}

	// Create a tree viewer and display the query results
	viewer = new ReqProTraceTreeViewer(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
	// The provider keeps the viewer so its getViewer returns the same tree viewer.
	contentProvider.setViewer(viewer);
	viewer.setContentProvider(contentProvider);
	// The label provider needs the viewer to find each node's parent for its trace arrow.
	viewer.setLabelProvider(new DecoratingLabelProvider(new TraceTreeLabelProvider(viewer), PlatformUI
		.getWorkbench().getDecoratorManager().getLabelDecorator()));
	viewer.setUseHashlookup(true);
	viewer.setInput(reqProView);
    }

    /**
     * @see QueryResultsControl.getViewer()
     */
    public StructuredViewer getViewer() {
	return viewer;
    }

    /**
     * Fill popup menu when right-clicking on a requirement
     */
    protected void fillContextMenu(IMenuManager menuManager) {
	IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
	if (selection != null) {
	    queryResultsView.addRequirementActions(menuManager);

	    // Add trace menu items when a single object is selected
	    if (selection.size() == 1) {
		RpRequirement requirement = (RpRequirement) selection.getFirstElement();
		RpRequirement parent = viewer.getParentRequirement(requirement);
		if (parent != null) {
		    setTraceActionState(requirement, parent);
		    addTraceActionsToMenu(menuManager);
		}
	    }
	    menuManager.add(new Separator());
	    menuManager.add(selectQueryAction);
	}
    }

    /**
     * @see QueryResultsControl.fillSelectSubMenu()
     */
    protected void fillSelectSubMenu(IMenuManager menuManager) {
	menuManager.add(selectInRequirementExplorerAction);
	menuManager.add(showReqProTraceAction);
	menuManager.add(new Separator());
	queryResultsView.addSelectActions(menuManager);
    }
}
