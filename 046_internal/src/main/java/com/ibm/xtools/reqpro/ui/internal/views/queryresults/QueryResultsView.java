/*
 * Workbench view that hosts one QueryResultsControl at a time, chosen by the view's type.
 * showQueryResults disposes the old control and builds a new one. For empty results it attaches a
 * select-query menu to the message label; otherwise it wires actions, the context menu, drag and
 * drop, and the selection and open listeners to the new viewer. The menu hooks delegate to the
 * current control, which calls back through addRequirementActions and addSelectActions for the
 * inherited items. As an application listener, it disposes the control when the project of the
 * shown view closes.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;
import com.ibm.xtools.reqpro.ui.internal.jobs.ReqProJobFilter;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;

public class QueryResultsView extends RequirementViewPart implements
		IApplicationListener {

	/**
	 * Identifier string under which the workbench knows this view.
	 */
	public static final String id = "com.ibm.xtools.reqpro.ui.internal.views.queryresults.QueryResultsView"; //$NON-NLS-1$

	private Composite parentComposite;
	
	private QueryResultsControl currentControl;

	public QueryResultsView() {
		super();
	}
	
	public void doCreatePartControl(Composite parent) {
		parentComposite = parent;
		// This registration is undone by removeApplicationListener in dispose.
		RpApplicationUtil.addApplicationListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.reqpro.ui.reqproQueryResultsView"); //$NON-NLS-1$
 	}
	
	public void dispose () {
	    RpApplicationUtil.removeApplicationListener(this);
	}
	
	public void setFocus() {
		// With no control, focus goes to the parent composite if one exists; with a control, the
		// superclass handles focus.
		if (currentControl == null)
			if (parentComposite != null)
				parentComposite.setFocus();
			else ;
		else
			super.setFocus();
	}

	private void createEmptyResultsMenu(final RpView reqProView, Control control) {
		SelectQueryAction selectQueryAction = new SelectQueryAction(reqProView);
		MenuManager menuManager = new MenuManager();
		// With removeAllWhenShown set, the menu is emptied before every showing, and the listener
		// adds back its single action.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(selectQueryAction);
			}
		});
		Menu menu = menuManager.createContextMenu(control);
		control.setMenu(menu);
	}

	public void showQueryResults(final RpView reqProView) {
		// The old control is disposed first so its widgets leave parentComposite before the new
		// control adds its own.
		if (currentControl != null) {
			currentControl.dispose();
			currentControl = null;
		}

		// Any type other than attribute matrix or trace matrix falls through to the trace tree
		// control.
		if (reqProView.getViewType() == RpViewType.ATTR_MATRIX_LITERAL)
			currentControl = new AttributeMatrixControl(this, reqProView, parentComposite);
		else if (reqProView.getViewType() == RpViewType.TRACE_MATRIX_LITERAL)
			currentControl = new TraceMatrixControl(this, reqProView, parentComposite);
		else
			currentControl = new TraceTreeControl(this, reqProView, parentComposite);

		// For empty results none of the wiring below runs, because the control has no viewer to
		// attach it to.
		if (currentControl.isEmptyResults()) {
			Label emptyResultsLabel = currentControl.getEmptyResultsLabel();
			createEmptyResultsMenu(reqProView, emptyResultsLabel);
			parentComposite.layout();
			return;				
		}
		
		// createActions runs before createContextMenu because the menu fillers read the action
		// fields it sets.
		createActions();
		currentControl.createContextMenu();
		addDragSupport();
		addDropSupport();
		getViewer().addSelectionChangedListener(this);
		setGlobalActionHandlers();
		getViewSite().getActionBars().updateActionBars();
		// The new viewer becomes the site's selection provider, replacing the one from any earlier
		// control.
		getViewSite().setSelectionProvider(getViewer());
		currentControl.getViewer().addOpenListener(this);
		// Layout is needed so the newly added widgets get sized within the parent.
		parentComposite.layout();
	}

	public Menu createContextMenu() {
		return super.createContextMenu();
	}
	
	protected void createActions() {
		super.createActions();
		// The superclass actions are created first, then the control's own.
		currentControl.createActions();
	}
	
	protected void fillContextMenu(IMenuManager manager) {
		currentControl.fillContextMenu(manager);
	}
	
	protected void fillSelectSubMenu(IMenuManager manager) {
		currentControl.fillSelectSubMenu(manager);
	}

	protected void setActionState() {
		super.setActionState();
		// The cast assumes the current viewer's selection is structured.
		IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
		if (selection != null)
			currentControl.setActionState(selection);
	}

	/**
	 * Exposes the superclass menu filling because this class overrides fillContextMenu to route it
	 * to the control; the control calls back here to include the inherited requirement actions.
	 */
	protected void addRequirementActions(IMenuManager manager) {
		super.fillContextMenu(manager);
	}

	protected void addSelectActions(IMenuManager manager) {
		super.fillSelectSubMenu(manager);
	}

	public void open(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// Opening is refused, with an information dialog, while a refresh or open job is in
		// progress for the selected elements.
		if (ReqProJobFilter.isRefreshOrOpenInProgress(selection.toList())) {
			ErrorUtil.openInformation(ResourceManager.getI18NString("ReqPro.BackgroundJobInProgress.text")); //$NON-NLS-1$
			return;
		}
		if (currentControl != null)
			runDefaultOpenAction();
	}

	public StructuredViewer getViewer() {
		if (currentControl != null)
			return currentControl.getViewer();
		return null;
	}

	public void projectOpened(RpProject project) {
	}

	public void projectClosing(RpProject project) {
		// Projects are compared by identity, and only a control showing a view from the closing
		// project is disposed.
		if (currentControl != null && currentControl.getView() != null) {
			RpProject contextProject = NamedElementUtil.getProject(currentControl.getView());
			if (contextProject ==  project)
				currentControl.dispose();
		}
	}

	public void projectClosed(RpProject project) {
	}

}
