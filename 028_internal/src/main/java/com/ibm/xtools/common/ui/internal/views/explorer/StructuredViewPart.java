package com.ibm.xtools.common.ui.internal.views.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

/**
 * The base of explorer views: a subclass makes its viewer and gives its
 * content and label providers, filter, sorter, input and action group; this
 * class puts them together, makes the context menu, fills the action bars and
 * turns double clicks into {@link #handleDoubleClickedEvent}.
 */
public abstract class StructuredViewPart extends ViewPart {

	/** The memento the view was started with, until its controls exist. */
	private IMemento memento;

	/**
	 * Creates the view.
	 */
	protected StructuredViewPart() {
		super();
	}

	/**
	 * Keeps the memento to restore once the controls exist.
	 *
	 * @see org.eclipse.ui.part.ViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
	 */
	public void init(IViewSite site, IMemento aMemento) throws PartInitException {
		super.init(site, aMemento);
		// init runs before the controls exist, so the memento is kept until createPartControl can
		// restore it.
		this.memento = aMemento;
	}

	/**
	 * Makes the controls, sets them up, restores the saved state.
	 *
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		// The viewer must exist before it gets its providers. Listeners, help and saved state come
		// after, so state is restored into a viewer that already has its input.
		createPartComponents(parent);
		initPartComponents();
		initListeners();
		String helpContextId = getDefaultHelpContextId();
		if (helpContextId != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getViewer().getControl(), helpContextId);
		}
		// The memento is null when the view opens with no saved state. It is dropped after use, so
		// state is restored only once.
		if (memento != null) {
			restoreState(memento);
			memento = null;
		}
	}

	/**
	 * Makes the view's controls (its viewer).
	 *
	 * @param parent the parent
	 */
	protected abstract void createPartComponents(Composite parent);

	/**
	 * Gives the viewer its providers, filter, sorter and input, and makes the
	 * selection provider of the site.
	 */
	protected void initPartComponents() {
		StructuredViewer viewer = getViewer();
		viewer.setContentProvider(getContentProvider());
		viewer.setLabelProvider(getLabelProvider());
		ViewerFilter filter = getFilter();
		if (filter != null) {
			viewer.addFilter(filter);
		}
		ViewerSorter sorter = getSorter();
		if (sorter != null) {
			viewer.setSorter(sorter);
		}
		// The input is set last, so the first fetch of content already uses the filter and sorter.
		viewer.setInput(getInput());
		// initContextMenu registers the menu with the site's selection provider, so it belongs
		// after this call.
		getSite().setSelectionProvider(makeSiteSelectionProvider());
	}

	/**
	 * Turns double clicks on viewer elements into {@link #handleDoubleClickedEvent}.
	 */
	protected void initListeners() {
		getViewer().addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// Only the first element of a multiple selection is handled; anything that is not
				// a viewer element is ignored.
				Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (element instanceof IViewerElement) {
					handleDoubleClickedEvent((IViewerElement) element);
				}
			}
		});
	}

	/**
	 * Makes the context menu of the viewer, registered with the site under an
	 * id so that others can contribute to it.
	 *
	 * @param menuId the menu's id
	 */
	protected void initContextMenu(String menuId) {
		MenuManager menuManager = new MenuManager(menuId, menuId);
		// The menu is emptied before each showing, so the listener rebuilds it every time, groups
		// first.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				addContextMenuGroups(manager);
				ActionGroup group = getActionGroup();
				if (group != null) {
					// The context is set only while filling and cleared after, so the group keeps
					// no old selection.
					group.setContext(new ActionContext(getViewer().getSelection()));
					group.fillContextMenu(manager);
					group.setContext(null);
				}
			}
		});
		Menu menu = menuManager.createContextMenu(getViewer().getControl());
		getViewer().getControl().setMenu(menu);
		// Registering under the id lets others add to the menu through extensions.
		getSite().registerContextMenu(menuId, menuManager, getSite().getSelectionProvider());
	}

	/**
	 * Adds the groups of the context menu; the group of additions here.
	 *
	 * @param menuManager the menu
	 */
	protected void addContextMenuGroups(IMenuManager menuManager) {
		menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	/**
	 * Fills the view's action bars from the action group.
	 */
	protected void initActionBars() {
		ActionGroup group = getActionGroup();
		if (group != null) {
			group.fillActionBars(getViewSite().getActionBars());
			// Without this update, the contributions may not appear in the bars.
			getViewSite().getActionBars().updateActionBars();
		}
	}

	/**
	 * Handles a double click on an element; the element handles it by default.
	 *
	 * @param element the element
	 */
	protected void handleDoubleClickedEvent(IViewerElement element) {
		element.handleDoubleClickedEvent();
	}

	/**
	 * @return the selection provider of the site; the viewer by default
	 */
	protected ISelectionProvider makeSiteSelectionProvider() {
		return getViewer();
	}

	/**
	 * @return the help context of the view's control, or <code>null</code>
	 */
	protected String getDefaultHelpContextId() {
		return null;
	}

	/**
	 * Restores the state saved by {@link #saveState}; nothing by default.
	 *
	 * @param aMemento the memento
	 */
	protected void restoreState(IMemento aMemento) {
		// nothing by default
	}

	/**
	 * @return the view's id
	 */
	public String getId() {
		return getViewSite().getId();
	}

	/**
	 * @return the dialog settings of the view, a section of the common user
	 *         interface plug-in's settings
	 */
	protected IDialogSettings getDialogSettings() {
		IDialogSettings settings = CommonUIPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(getId());
		// One section per view id, made on first use. Views with the same id share it.
		return section != null ? section : settings.addNewSection(getId());
	}

	/**
	 * @return the install location of the plug-in declaring the view
	 */
	public URL getInstallURL() {
		Bundle bundle = Platform.getBundle(getViewSite().getPluginId());
		// Null when the bundle is not found; otherwise the entry for the bundle's root.
		return bundle == null ? null : bundle.getEntry("/"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		getViewer().getControl().setFocus();
	}

	/**
	 * Disposes the action group.
	 *
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// getActionGroup is called for the menu, the action bars and here, so it has to return the
		// same group each time for this to dispose the one that was filled.
		ActionGroup group = getActionGroup();
		if (group != null) {
			group.dispose();
		}
		super.dispose();
	}

	/**
	 * @return the viewer
	 */
	public abstract StructuredViewer getViewer();

	/**
	 * @return the viewer's content provider
	 */
	protected abstract IStructuredContentProvider getContentProvider();

	/**
	 * @return the viewer's label provider
	 */
	protected abstract ILabelProvider getLabelProvider();

	/**
	 * @return the viewer's filter, or <code>null</code>
	 */
	protected ViewerFilter getFilter() {
		return null;
	}

	/**
	 * @return the viewer's sorter, or <code>null</code>
	 */
	protected ViewerSorter getSorter() {
		return null;
	}

	/**
	 * @return the viewer's input
	 */
	protected abstract Object getInput();

	/**
	 * @return the view's action group, or <code>null</code>
	 */
	protected abstract ActionGroup getActionGroup();
}
