package com.ibm.xtools.reqpro.ui.internal.views;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;
import com.ibm.xtools.linkage.ui.internal.util.MenuUtil;
import com.ibm.xtools.reqpro.activities.internal.ReqProActivity;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.actions.AddTraceabilityFromAction;
import com.ibm.xtools.reqpro.ui.internal.actions.AddTraceabilityToAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CopyAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateLinkAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateNewPackageAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateNewRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.DeleteNamedElementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.PropertiesAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RedoAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RefreshAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RememberRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RenameNamedElementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectInReqProAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectInWordAction;
import com.ibm.xtools.reqpro.ui.internal.actions.UndoAction;
import com.ibm.xtools.reqpro.ui.internal.actions.UnlinkAction;
import com.ibm.xtools.reqpro.ui.internal.dnd.RequirementDragSourceListener;
import com.ibm.xtools.reqpro.ui.internal.dnd.RequirementDropTargetListener;
import com.ibm.xtools.reqpro.ui.internal.jobs.ReqProJobFilter;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

/**
 * The abstract base class for the requirement views.  It groups
 * the actions shared by the views; the actions act on the viewer,
 * not the view itself.
 *
 */
public abstract class RequirementViewPart
	extends ViewPart
	implements ISelectionChangedListener, IOpenListener {
	
	/**
	 * This is looked up on first use and then cached, so it always stays the shell of the window
	 * that was active at that moment.
	 */
	private Shell workbenchShell;
	private Label notAvailableText;
	
	// Explorer and trace view actions
	protected RefreshAction refreshAction;
	protected RememberRequirementAction rememberRequirementAction;
	protected UnlinkAction unlinkAction;
	protected CreateLinkAction createLinkAction;
	protected CreateRequirementAction createRequirementAction;
	protected SelectInWordAction selectInWordAction;
	protected SelectInReqProAction selectInReqProAction;
	protected AddTraceabilityFromAction addTraceFromAction;
	protected AddTraceabilityToAction addTraceToAction;
	protected DeleteNamedElementAction deleteAction;
	protected CreateNewRequirementAction createChildRequirementAction;
	/**
	 * This list starts empty and is not filled by the shown code.
	 */
	protected ArrayList createRequirementbyTypeAction = new ArrayList();
	protected RenameNamedElementAction renameAction;
	protected CreateNewPackageAction createPackageAction;
	
	/**
	 * Returns the viewer in this view.
	 * @return Viewer
	 */
	public abstract StructuredViewer getViewer();
	
	/**
	 * Performs the work for the createPartControl method.
	 * @see org.eclipse.ui.part.ViewPart#createPartControl
	 */
	public abstract void doCreatePartControl(Composite parent);
	
	/**
	 * Overrides the ViewPart method for creating the part.
	 * All is not done if ReqPro is not available.
	 * @see org.eclipse.ui.part.ViewPart#createPartControl
	 */
	public void createPartControl(Composite parent) {
		// Availability is checked once, when the part is created. setFocus checks it again and
		// relies on both checks giving the same answer.
		if (RpApplicationUtil.isReqProAvailable())
			doCreatePartControl(parent);
		else {
			createNotAvailableText(parent);
			// When ReqPro is missing, only the label is created. No viewer or actions exist, so
			// methods that call getViewer() without a guard must not be reached.
			ReqProActivity.disable();
		}
	}
	
	/**
	 * Creates a simple text control to inform the user that ReqPro
	 * is not available.
	 * @param parent the parent composite
	 */
	private void createNotAvailableText(Composite parent) {
		notAvailableText = new Label(parent, SWT.WRAP);
		notAvailableText.setText(ResourceManager.getI18NString("ReqPro.NotInstalled.View.text")); //$NON-NLS-1$
		// A layout is needed because the label is added after the parent has already been laid
		// out.
		parent.layout();
	}
	
	/**
	 * Adds a DragSourceListener to the viewer.
	 */
	protected void addDragSupport() {
		RequirementDragSourceListener listener = new RequirementDragSourceListener(getViewer());
		getViewer().addDragSupport(listener.getOperations(),	listener.getTransfers(), listener);
	}
	
	/**
	 * Adds a DropTargetListener to the viewer.
	 */
	protected void addDropSupport() {
		RequirementDropTargetListener listener = new RequirementDropTargetListener();
		getViewer().addDropSupport(listener.getOperations(),	listener.getTransfers(), listener);
	}
	
	/**
	 * Creates a context menu for the viewer.
	 * @return Menu the context menu
	 */
	protected Menu createContextMenu() {
		MenuManager manager = new MenuManager();
		// The menu is rebuilt each time it is shown, so its contents follow the current selection
		// and job state.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// While a background refresh or open is running on the selection, only a disabled
				// notice is shown instead of the actions.
				if (isRefreshInProgress() || isOpenInProgress()) {
					Action action = new Action(
						ResourceManager.getI18NString("ReqPro.BackgroundJobInProgress.label")) { //$NON-NLS-1$
							public boolean isEnabled() {
								return false;
							}
					};
					manager.add(action);
					manager.add(new Separator());
					// The "additions" group is added in both branches so that actions contributed
					// through registerContextMenu always have a place to go.
					manager.add(new Separator("additions")); //$NON-NLS-1$
				} else {
					// Enabled states are brought up to date before the actions are added, so the
					// menu reflects the selection at the moment it is shown.
					setActionState();
					fillContextMenu(manager);
					manager.add(new Separator());
					manager.add(new Separator("additions")); //$NON-NLS-1$
					// Focus is forced onto the viewer control so that actions tied to the viewer
					// act on this view.
					forceFocus();
				}
			}
		});
		Menu menu = manager.createContextMenu(getViewer().getControl());
		getViewer().getControl().setMenu(menu);
		getSite().registerContextMenu(manager, getViewer());
		return menu;
	}
	
	/**
	 * Adds actions to the context menu.
	 * @param menu the context menu manager
	 */
	protected void fillContextMenu(IMenuManager menu) {
		Object selectedItem = getFirstSelectedItem();
		// Only the first selected item decides whether the menu is filled; other requirement
		// actions still run on the whole selection.
		if (selectedItem instanceof RpRequirement) {
			menu.add(new Separator());
			menu.add(rememberRequirementAction);
			menu.add(new Separator());
			MenuManager selectIn = new MenuManager(ResourceManager.getI18NString("SelectInSubMenu.text")); //$NON-NLS-1$
			fillSelectSubMenu(selectIn);
			menu.add(selectIn);
			menu.add(new Separator());
			// The same linkables are used for both the open-in-editor group and the show-in group,
			// so they are resolved only once.
			IStructuredSelection selection = getSelection();

			// Add open-in-editor actions for each linkable in the current selection
			ILinkable[] linkables = RequirementUtil.resolveRequirements(selection, true, true, false);
			MenuUtil.addLinkedElementActions(linkables, LinkableActionCategory.OPEN_IN_EDITOR, menu);
			
			// Add 'Show in' actions for each linkable in the current selection
			MenuUtil.addLinkedElementActions(linkables, LinkableActionCategory.SELECT_IN_EXPLORER, menu);
			
			menu.add(new Separator());
			menu.add(unlinkAction);
			menu.add(createLinkAction);
			menu.add(createRequirementAction);
			menu.add(new Separator());
			menu.add(refreshAction);
			menu.add(new Separator());
			menu.add(new PropertiesAction());
			menu.add(new Separator());
		}
	}
	
	/**
	 * Adds select actions to the sub menu.
	 * @param menu the sub menu
	 */
	protected void fillSelectSubMenu(IMenuManager menu) {
		menu.add(selectInReqProAction);
		menu.add(selectInWordAction);
	}
	
	/**
	 * Returns the first selected item in the viewer.
	 * @return Object the first selected object
	 */
	protected Object getFirstSelectedItem() {
		IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
		// An empty selection gives null through getFirstElement.
		return selection != null ? selection.getFirstElement() : null;
	}
	
	/**
	 * Returns the shell of the active workbench window.
	 * @return Shell
	 */
	protected Shell getWorkbenchShell() {
		if (workbenchShell == null)
			workbenchShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		return workbenchShell;
	}
	
	/**
	 * Creates the actions for the views.
	 */
	protected void createActions() {
		// All actions are bound to the viewer, so this must run after the viewer exists.
		// setActionState and fillContextMenu use these fields without null checks.
		refreshAction = new RefreshAction(getViewer());
		rememberRequirementAction = new RememberRequirementAction(getViewer());
		unlinkAction = new UnlinkAction(getViewer());
		createLinkAction = new CreateLinkAction(getViewer());
		createRequirementAction = new CreateRequirementAction(getViewer());
		selectInWordAction = new SelectInWordAction(getViewer());
		selectInReqProAction = new SelectInReqProAction(getViewer());
	}
	
	/**
	 * Returns true if a refresh is in progress for the current viewer selection.
	 * @return boolean
	 */
	final boolean isRefreshInProgress() {
		IStructuredSelection selection = (IStructuredSelection)getViewer().getSelection();
		if (selection != null) {
			return ReqProJobFilter.isRefreshInProgress(selection.toList());
		}
		return false;
	}
	
	/**
	 * Returns true if an 'open' is in progress for the current viewer selection.
	 * @return boolean
	 */
	final boolean isOpenInProgress() {
		IStructuredSelection selection = (IStructuredSelection)getViewer().getSelection();
		if (selection != null) {
			return ReqProJobFilter.isOpenInProgress(selection.toList());
		}
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IOpenListener#open(org.eclipse.jface.viewers.OpenEvent)
	 */
	public void open(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection)event.getSelection();
		// A double-click during a running job shows an information message and does not start the
		// open.
		if (ReqProJobFilter.isRefreshOrOpenInProgress(selection.toList())) {
			ErrorUtil.openInformation(ResourceManager.getI18NString("ReqPro.BackgroundJobInProgress.text")); //$NON-NLS-1$
		} else {
			runDefaultOpenAction();
		}
	}
	
	/**
	 * Returns the default open action for the view.
	 * @return IAction default open action
	 */
	protected IAction getDefaultOpenAction() {
		ILinkable[] linkables = RequirementUtil.resolveRequirements(getSelection(), true, true, false); 
		// Open-in-editor actions take priority. Select-in-explorer is used only when no editor
		// action exists, and otherwise the result is null.
		IAction[] actions = LinkUtil.getLinkableActions(LinkableActionCategory.OPEN_IN_EDITOR, linkables);
		if (actions.length > 0) {
			return actions[0];
		} else {
			actions = LinkUtil.getLinkableActions(LinkableActionCategory.SELECT_IN_EXPLORER, linkables);
			if (actions.length > 0) {
				return actions[0];
			}
		}
		return null;
	}
	
	/**
	 * Runs the default open action for the view.
	 */
	protected void runDefaultOpenAction() {
		IAction action = getDefaultOpenAction();
		if (action != null) 
			action.run();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		setActionState();
	}
	
	/**
	 * Returns the selection of this view.
	 * @return IStructuredSelection the structured selection
	 */
	public IStructuredSelection getSelection() {
		StructuredViewer viewer = getViewer();
		// Without a viewer this returns an empty selection, so callers never receive null.
		if (viewer != null) 
			return (IStructuredSelection)viewer.getSelection();
		else
			return new StructuredSelection();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		if (RpApplicationUtil.isReqProAvailable()) {
			if (getViewer() != null &&
				getViewer().getControl() != null &&  
				!getViewer().getControl().isDisposed()) {
						getViewer().getControl().setFocus();
			}
		} else {
			// This branch relies on createNotAvailableText having run; otherwise the label is
			// null.
			notAvailableText.setFocus();
		}
	}

	/**
	 * Sets the state of the actions based on the current selection.
	 */
	protected void setActionState() {
		IStructuredSelection selection = (IStructuredSelection)getViewer().getSelection();
		// Only the seven actions from createActions are updated. The other action fields are left
		// for subclasses to manage.
		if (selection != null) {
			refreshAction.updateEnabledState(selection);
			rememberRequirementAction.updateEnabledState(selection);
			unlinkAction.updateEnabledState(selection);
			createLinkAction.updateEnabledState(selection);
			createRequirementAction.updateEnabledState(selection);
			selectInWordAction.updateEnabledState(selection);
			selectInReqProAction.updateEnabledState(selection);
		}
	}
	
	/**
	 * Sets global action handlers for the views.
	 */
	protected void setGlobalActionHandlers() {
		// 'Undo' handler
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), 
			new UndoAction());
			
		// 'Redo' handler
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), 
			new RedoAction());
			
		// 'Copy' handler
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.COPY.getId(),
			new CopyAction(getViewer()));
	}
	
	/**
	 * Forces the control of the viewer to get focus.
	 */
	protected void forceFocus() {
		getViewer().getControl().forceFocus();
	}
}
