package com.ibm.xtools.common.ui.internal.services.contributionitem;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartDescriptor;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The base of contribution item providers: the provider's extension element
 * declares what it contributes, and the provider makes the actions and menus
 * by id ({@link #createAction}, {@link #createMenuManager}).
 * <p>
 * A <code>partContribution</code> child (attribute <code>id</code>: the
 * part's id) lists <code>partAction</code> and <code>partMenu</code>
 * children for the part's action bars; a <code>popupContribution</code>
 * child (optional attribute <code>id</code>: the part's id) lists
 * <code>popupAction</code> and <code>popupMenu</code> children for its
 * pop-up menu. Each of these has an <code>id</code> and optionally a
 * <code>menubarPath</code> (the group of the menu, or of the pop-up menu, it
 * goes in) and, for part actions, a <code>toolbarPath</code>. The actions of
 * a pop-up menu are made as it is shown: diagram actions are initialized
 * (their text and id) and every action is refreshed for the selection.
 */
public abstract class AbstractContributionItemProvider extends AbstractProvider implements IContributionItemProvider,
		IExecutableExtension {

	/** The provider's extension element. */
	private IConfigurationElement configuration;

	/**
	 * Creates the provider.
	 */
	protected AbstractContributionItemProvider() {
		super();
	}

	/**
	 * Keeps the provider's extension element.
	 *
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		// Until the platform sets the element, getContributions gives an empty array and nothing
		// is contributed.
		this.configuration = config;
	}

	/**
	 * Provides the contributions of the contribution item service.
	 *
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		return operation instanceof ContributionItemService.ContributeOperation;
	}

	/**
	 * Makes an action.
	 *
	 * @param actionId the action's id
	 * @param partDescriptor the part
	 * @return the action, or <code>null</code> if the provider makes none of that id
	 */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	/**
	 * Makes a menu; an empty menu of the id by default.
	 *
	 * @param menuId the menu's id
	 * @param partDescriptor the part
	 * @return the menu, or <code>null</code>
	 */
	protected IMenuManager createMenuManager(String menuId, IWorkbenchPartDescriptor partDescriptor) {
		// The id serves as both the menu's text and its id.
		return new MenuManager(menuId, menuId);
	}

	/**
	 * @see IContributionItemProvider#contributeToActionBars(org.eclipse.ui.IActionBars, IWorkbenchPartDescriptor)
	 */
	public void contributeToActionBars(IActionBars actionBars, IWorkbenchPartDescriptor partDescriptor) {
		IConfigurationElement[] contributions = getContributions("partContribution"); //$NON-NLS-1$
		for (int i = 0; i < contributions.length; i++) {
			// Part contributions must name the part; one without id never matches. Pop-up
			// contributions without id apply to every part.
			if (!matches(contributions[i], partDescriptor.getPartId())) {
				continue;
			}
			IConfigurationElement[] items = contributions[i].getChildren();
			for (int j = 0; j < items.length; j++) {
				String id = items[j].getAttribute("id"); //$NON-NLS-1$
				if ("partAction".equals(items[j].getName())) { //$NON-NLS-1$
					IAction action = createAction(id, partDescriptor);
					if (action != null) {
						// The same action goes to both the menu and the tool bar. A missing path
						// skips that bar, so an action with neither path is made but added
						// nowhere.
						add(actionBars.getMenuManager(), items[j].getAttribute("menubarPath"), action); //$NON-NLS-1$
						add(actionBars.getToolBarManager(), items[j].getAttribute("toolbarPath"), action); //$NON-NLS-1$
					}
				} else if ("partMenu".equals(items[j].getName())) { //$NON-NLS-1$
					IMenuManager menu = createMenuManager(id, partDescriptor);
					if (menu != null) {
						add(actionBars.getMenuManager(), items[j].getAttribute("menubarPath"), menu); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * @see IContributionItemProvider#contributeToPopupMenu(org.eclipse.jface.action.IMenuManager, org.eclipse.ui.IWorkbenchPart)
	 */
	public void contributeToPopupMenu(IMenuManager popupMenu, IWorkbenchPart workbenchPart) {
		String partId = workbenchPart.getSite().getId();
		IWorkbenchPartDescriptor partDescriptor = new WorkbenchPartDescriptor(partId, workbenchPart.getClass(),
			workbenchPart.getSite().getPage());
		IConfigurationElement[] contributions = getContributions("popupContribution"); //$NON-NLS-1$
		for (int i = 0; i < contributions.length; i++) {
			// A pop-up contribution without id applies to every part; one with id applies only to
			// that part.
			if (contributions[i].getAttribute("id") != null && !matches(contributions[i], partId)) { //$NON-NLS-1$
				continue;
			}
			IConfigurationElement[] items = contributions[i].getChildren();
			for (int j = 0; j < items.length; j++) {
				String id = items[j].getAttribute("id"); //$NON-NLS-1$
				String path = items[j].getAttribute("menubarPath"); //$NON-NLS-1$
				if ("popupAction".equals(items[j].getName())) { //$NON-NLS-1$
					IAction action = createAction(id, partDescriptor);
					// init comes before isListed because it sets the text that isListed compares.
					if (action instanceof PresentationAction) {
						((PresentationAction) action).init();
					}
					if (action instanceof AbstractActionHandler) {
						((AbstractActionHandler) action).refresh();
					}
					// An action of the same class and text already in the menu, from another
					// provider, is dropped rather than shown twice.
					if (action != null && !isListed(popupMenu, action)) {
						// A missing menubarPath becomes "", so pop-up items without a path are
						// appended at the end. Part items without a path are not added at all.
						add(popupMenu, path == null ? "" : path, action); //$NON-NLS-1$
					}
				} else if ("popupMenu".equals(items[j].getName())) { //$NON-NLS-1$
					IMenuManager menu = createMenuManager(id, partDescriptor);
					if (menu != null) {
						add(popupMenu, path == null ? "" : path, menu); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * Returns the first object selected in the described part.
	 *
	 * @param partDescriptor the part
	 * @return the first selected object, or <code>null</code> if the part has
	 *         no structured selection or it is empty
	 */
	protected Object getSelectedObject(IWorkbenchPartDescriptor partDescriptor) {
		// Without a page there is no selection to read.
		if (partDescriptor.getPartPage() == null) {
			return null;
		}
		ISelection selection = partDescriptor.getPartPage().getSelection(partDescriptor.getPartId());
		if (selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	/**
	 * Tells whether the object selected in the described part stands for a
	 * visualized element (one not of the modeling kind), as against a plain
	 * model element.
	 *
	 * @param partDescriptor the part
	 * @return whether the selected object adapts to an element that is not of
	 *         the modeling kind
	 */
	protected boolean checkIsVisualizerObject(IWorkbenchPartDescriptor partDescriptor) {
		Object selected = getSelectedObject(partDescriptor);
		if (selected instanceof IAdaptable) {
			// Only objects adapting to an EObject are looked at; anything else answers false.
			Object element = ((IAdaptable) selected).getAdapter(EObject.class);
			if (element instanceof EObject) {
				return !MObjectType.MODELING.equals(EObjectUtil.getType((EObject) element));
			}
		}
		return false;
	}

	/**
	 * Tells whether the menu already lists an action of the same kind and
	 * text, one that another provider contributes for the same parts (e.g.
	 * Delete from Project, whose one action deletes the element of whichever
	 * visualizer through the semantic service).
	 */
	private static boolean isListed(IMenuManager menu, IAction action) {
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			IAction listed = items[i] instanceof ActionContributionItem ? ((ActionContributionItem) items[i])
				.getAction() : null;
			// A null text never matches, so an action without text is always added.
			if (listed != null && listed.getClass() == action.getClass()
				&& listed.getText() != null && listed.getText().equals(action.getText()))
				return true;
		}
		return false;
	}

	private IConfigurationElement[] getContributions(String name) {
		return configuration == null ? new IConfigurationElement[0] : configuration.getChildren(name);
	}

	private static boolean matches(IConfigurationElement contribution, String partId) {
		// A null part id never matches. A contribution without id never matches either, since
		// equals(null) is false.
		return partId != null && partId.equals(contribution.getAttribute("id")); //$NON-NLS-1$
	}

	/**
	 * Adds an item to a manager, in a group when the path names one (an empty
	 * path adds it at the end); a <code>null</code> path adds nothing. A path
	 * <code>menu/group</code> adds it to that sub-menu of a menu.
	 */
	private static void add(IContributionManager manager, String path, Object item) {
		if (path == null) {
			return;
		}
		// For example, "edit/additions" looks for the sub-menu "edit" and the group "additions". A
		// slash at index 0 is not taken as a sub-menu separator.
		int slash = path.lastIndexOf('/');
		if (slash > 0 && manager instanceof IMenuManager) {
			IMenuManager menu = ((IMenuManager) manager).findMenuUsingPath(path.substring(0, slash));
			// When no such sub-menu exists, the whole path is kept and tried on the manager
			// itself.
			if (menu != null) {
				manager = menu;
				path = path.substring(slash + 1);
			}
		}
		// appendToGroup is used only for a group the manager holds. An unknown group or an empty
		// path appends the item at the end instead.
		boolean grouped = path.length() > 0 && manager.find(path) != null;
		if (item instanceof IAction) {
			if (grouped) {
				manager.appendToGroup(path, (IAction) item);
			} else {
				manager.add((IAction) item);
			}
		} else if (grouped) {
			// Items here are only actions or menus, so anything that is not an action is a menu.
			manager.appendToGroup(path, (IMenuManager) item);
		} else {
			manager.add((IMenuManager) item);
		}
	}
}
