/*
 * Abstract base for the controls that show one query view's results inside QueryResultsView.
 * Subclasses supply getViewer, and a null viewer means empty results, which are shown by the label
 * from showEmptyResults. createActions binds the actions to the current viewer, so setActionState,
 * setTraceActionState, addTraceActionsToMenu and the subclass menu fillers need it to have run
 * first. dispose removes whichever of the label or the viewer control exists.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.actions.CopyAction;
import com.ibm.xtools.reqpro.ui.internal.actions.DeleteTraceAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RedoAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectInRequirementExplorerAction;
import com.ibm.xtools.reqpro.ui.internal.actions.ShowReqProTraceAction;
import com.ibm.xtools.reqpro.ui.internal.actions.ToggleSuspectAction;
import com.ibm.xtools.reqpro.ui.internal.actions.UndoAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.actions.ActionFactory;

/**
 * @InternalAPI
 */
public abstract class QueryResultsControl {
	
	/**
	 * a list of context menu actions
	 */
	protected ShowReqProTraceAction showReqProTraceAction;
	/**
	 * These fields are filled by createActions and stay null until then.
	 */
	protected SelectQueryAction selectQueryAction;
	protected ToggleSuspectAction markSuspectAction;
	protected ToggleSuspectAction clearSuspectAction;
	protected DeleteTraceAction deleteTraceAction;
	protected SelectInRequirementExplorerAction selectInRequirementExplorerAction;

	protected QueryResultsView queryResultsView;
	protected RpView reqProView;
	protected Label emptyResultsLabel;
	
	public abstract StructuredViewer getViewer();
	
	public QueryResultsControl (QueryResultsView queryResultsView, RpView reqProView) {
		this.queryResultsView = queryResultsView;
		this.reqProView = reqProView;
	}
	
	/**
	 * Emptiness is judged only by a null viewer; subclasses leave the viewer unset when they show
	 * the empty label.
	 */
	public boolean isEmptyResults () {
		if (getViewer() == null)
			return true;
		return false;
	}
	
	public Label getEmptyResultsLabel () {
		return emptyResultsLabel;
	}
	
	public RpView getView () {
		return reqProView;
	}

	/**
	 * dispose the query results control
	 */
	public void dispose () {
		/* remove the empty results label */
		if (emptyResultsLabel != null) {
			// The label may already have been disposed together with its parent, so the check
			// avoids disposing it a second time.
			if (!emptyResultsLabel.isDisposed())
				emptyResultsLabel.dispose();
			// Clearing the field makes a repeated dispose call skip the label.
			emptyResultsLabel = null;
		}
		/* remove the table viewer */
		if (getViewer() != null && getViewer().getControl() != null &&
				!getViewer().getControl().isDisposed())
			getViewer().getControl().dispose();
	}

	/**
	 * The label is kept in a field so QueryResultsView can attach a context menu to it.
	 */
	protected void showEmptyResults(Composite parentComposite) {
		/* display a message informing the user that there are no results */
		emptyResultsLabel = new Label(parentComposite, SWT.WRAP);
		emptyResultsLabel.setText(ResourceManager.getI18NString("ExecuteViewQueryAction.EmptyResults.text"));
	}

	public void createActions () {
		// The viewer is read once, and the viewer-bound actions keep this instance.
		StructuredViewer viewer = getViewer();
		showReqProTraceAction = new ShowReqProTraceAction(viewer);
		// The argument true makes the action mark traces suspect, and false makes it clear them.
		markSuspectAction = new ToggleSuspectAction(true);
		clearSuspectAction = new ToggleSuspectAction(false);
		deleteTraceAction = new DeleteTraceAction();
		selectInRequirementExplorerAction = new SelectInRequirementExplorerAction(viewer);
		selectQueryAction = new SelectQueryAction(reqProView);
	}
	
	public Menu createContextMenu () {
		// The view builds the menu, and its fillContextMenu calls back into this control's
		// fillContextMenu.
		return queryResultsView.createContextMenu();
	}
	
	/**
	 * Fill in the context menu
	 * @param manager the context menu
	 */
	protected void fillContextMenu(IMenuManager manager) {
	}

	/**
	 * Fill in the select sub menu
	 * @param manager the manager for the submenu
	 */
	protected void fillSelectSubMenu(IMenuManager manager) {
	}

	/**
	 * Only the two viewer-bound actions are enabled from the selection; trace actions use
	 * setTraceActionState instead.
	 */
	protected void setActionState (IStructuredSelection selection) {
		showReqProTraceAction.updateEnabledState(selection);
		selectInRequirementExplorerAction.updateEnabledState(selection);
	}
	
	/**
	 * Trace actions depend on a pair of requirements, a primary one and a related one.
	 */
	protected void setTraceActionState (RpRequirement primaryReq, RpRequirement requirement) {
		markSuspectAction.updateEnabledState(primaryReq, requirement);
		clearSuspectAction.updateEnabledState(primaryReq, requirement);
		deleteTraceAction.updateEnabledState(primaryReq, requirement);
	}

	protected void addTraceActionsToMenu (IMenuManager menuManager) {
		menuManager.add(new Separator());
		menuManager.add(deleteTraceAction);
		menuManager.add(new Separator());
		menuManager.add(markSuspectAction);
		menuManager.add(clearSuspectAction);
	}

	/**
	 * Each call installs new UNDO, REDO and COPY handlers, with COPY bound to the current viewer.
	 */
	protected void setGlobalActionHandlers (IViewSite viewSite) {
		viewSite.getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(),
				  new UndoAction());
		viewSite.getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(),
				  new RedoAction());
		viewSite.getActionBars().setGlobalActionHandler(
					ActionFactory.COPY.getId(), new CopyAction(getViewer()));
	}

}
