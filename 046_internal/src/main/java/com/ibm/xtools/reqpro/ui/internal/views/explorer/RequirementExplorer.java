/*
 * Shows the ReqPro project model as a tree in a workbench view, or a wrapped help label with an
 * Open Project context menu while no project is registered. As a project listener it swaps between
 * the two controls when the project count moves between zero and one, and refreshes a project's
 * subtree when it opens or closes. The tree's selection sets which actions are enabled and picks a
 * context menu by the type of the first selected element. That selection is also copied into a
 * caching provider registered as the site's selection provider. The packages mode is restored from
 * the memento in init, before the controls are built, and written back in saveState.
 */
package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.common.core.internal.util.DebugOption;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.actions.AddTraceabilityFromAction;
import com.ibm.xtools.reqpro.ui.internal.actions.AddTraceabilityToAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateNewPackageAction;
import com.ibm.xtools.reqpro.ui.internal.actions.CreateNewRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.DeleteNamedElementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.PropertiesAction;
import com.ibm.xtools.reqpro.ui.internal.actions.RenameNamedElementAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectViewInReqProAction;
import com.ibm.xtools.reqpro.ui.internal.actions.ShowReqProTraceAction;
import com.ibm.xtools.reqpro.ui.internal.jobs.ReqProJobFilter;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.IProjectListener;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.providers.ReqProLabelProvider;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;
import com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart;

import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.PlatformUI;

/**
 * An explorer view for ReqPro projects, documents, packages and requirements
 */
public class RequirementExplorer
	extends RequirementViewPart
	implements IProjectListener
{

	/**
	 * View id passed to showView; showRequirementExplorer and showView find the view through it.
	 */
	public static final String id = "com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer"; //$NON-NLS-1$
	/**
	 * Memento key under which the packages mode is stored as the text "true" or "false".
	 */
	private static final String MEMENTO_SHOWING_PACKAGES = "ShowingPackages"; //$NON-NLS-1$
	private TreeViewer viewer;
	private Label helpText;
	/**
	 * Defaults to true and may be overwritten by init from the memento; it is applied when the
	 * tree is built or when setShowingPackages runs.
	 */
	private boolean showingPackages = true;

	/**
	 * Parent given to doCreatePartControl; the help label and the tree are each created in it, and
	 * it is laid out again after either is created.
	 */
	private Composite parentComposite;
	private ExplorerFilter explorerFilter;

	private OpenProjectAction openProjectAction;
	private ShowPackagesAction showPackagesAction;
	private OpenProjectProxyAction openProjectProxyAction;
	private CloseProjectAction closeProjectAction;
	private RemoveProjectAction removeProjectAction;
	private ShowReqProTraceAction showReqProTraceAction;
	private ExecuteViewQueryAction executeViewQueryAction;
	private ExplorerFilterAction explorerFilterAction;
	private OrganizeProxiesAction organizeProxiesAction;
	private OpenDocumentAction openDocumentAction;
	private SelectViewInReqProAction selectViewInReqProAction;
	/**
	 * Set as the site's selection provider only while the tree exists, and nulled when the tree is
	 * destroyed.
	 */
	private CachingSelectionProvider cachingSelectionProvider;

	/**
	 * The open-project and show-packages actions must exist before showHelpText or showTreeViewer
	 * runs, because both set the enabled state of showPackagesAction. The view then registers for
	 * project events and shows either the help label or the tree, depending on whether any project
	 * exists.
	 */
	public void doCreatePartControl(Composite parent) {
		parentComposite = parent;
		openProjectAction = new OpenProjectAction(this);
		showPackagesAction = new ShowPackagesAction(this, showingPackages);
		addToolbarItems();

		explorerFilter = new ExplorerFilter();
		explorerFilterAction = new ExplorerFilterAction(this);
		IMenuManager viewMenuManager = getViewSite().getActionBars().getMenuManager();
		viewMenuManager.add(explorerFilterAction);
		viewMenuManager.add(createShowDomainViewsMenu());
		// Registering before the project count is checked means that a project added afterwards
		// still switches the control.
		ProjectModel.getInstance().addProjectListener(this);
		if (ProjectModel.getInstance().getProjects().length == 0) {
			showHelpText();
		} else {
			showTreeViewer();
		}
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.reqpro.ui.reqproExplorerView"); //$NON-NLS-1$
	}

	/**
	 * Builds a submenu with one ShowLinkableDomainViewsAction per domain returned by LinkUtil. The
	 * domains are read only here, when the view menu is built, and an empty domain array yields an
	 * empty submenu.
	 */
	private IMenuManager createShowDomainViewsMenu() {
		String label = ResourceManager.getI18NString("RequirementExplorer.ShowDomainSpecificViews.text"); //$NON-NLS-1$
		MenuManager showDomainViewsMenu = new MenuManager(label);
		ILinkableDomain[] domains = LinkUtil.getDomains();
		for (int i = 0; i < domains.length; i++) {
			ILinkableDomain domain = domains[i];
			showDomainViewsMenu.add(new ShowLinkableDomainViewsAction(domain));
		}
		return showDomainViewsMenu;
	}

	/**
	 * Replaces the tree with the help label and disables package toggling, since no tree exists to
	 * apply it to. The label is created only if absent, so repeated calls create nothing new.
	 */
	private void showHelpText() {
		destroyTreeViewer();
		showPackagesAction.setEnabled(false);
		if (helpText == null) {
			helpText = new Label(parentComposite, SWT.WRAP);
			helpText.setText(ResourceManager.getI18NString("RequirementExplorer.help.text")); //$NON-NLS-1$
			MenuManager menuManager = new MenuManager();
			// The menu is emptied before each showing, and the listener adds back the single
			// open-project entry.
			menuManager.setRemoveAllWhenShown(true);
			menuManager.addMenuListener(new IMenuListener() {

				public void menuAboutToShow(IMenuManager manager) {
					manager.add(openProjectAction);
				}
			});
			Menu menu = menuManager.createContextMenu(helpText);
			helpText.setMenu(menu);
			// The new child must be laid out before it is sized and shown in the composite that
			// already exists.
			parentComposite.layout();
		}
	}

	/**
	 * Replaces the help label with the tree, building the tree only if it is absent.
	 */
	private void showTreeViewer() {
		destroyHelpText();
		showPackagesAction.setEnabled(true);
		if (viewer == null) {
			viewer = new TreeViewer(parentComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
			ExplorerContentProvider contentProvider = new ExplorerContentProvider(viewer);
			contentProvider.setShowingPackages(showingPackages);
			viewer.setContentProvider(contentProvider);
			viewer.setLabelProvider(new DecoratingLabelProvider(new ReqProLabelProvider(), PlatformUI.getWorkbench()
			.getDecoratorManager().getLabelDecorator()));
			// Hash lookup speeds up finding the tree item for a model element, as refresh(element)
			// must do.
			viewer.setUseHashlookup(true);
			viewer.setInput(ProjectModel.getInstance());
			// The caching provider is installed in place of the viewer itself, so workbench
			// consumers receive the last selection recorded by selectionChanged.
			cachingSelectionProvider = new RequirementExplorer.CachingSelectionProvider();
			getSite().setSelectionProvider(cachingSelectionProvider);
			
			// Actions are created only after the viewer and its input exist, because several of
			// them take the viewer in their constructors. The context menu and global handlers set
			// up next use these actions.
			createActions();
			createContextMenu();
			addDragSupport();
			addDropSupport();
			// The view listens itself so that selectionChanged can update the cache and the action
			// state.
			viewer.addSelectionChangedListener(this);
			setGlobalActionHandlers();
			viewer.addOpenListener(this);
			
			viewer.addFilter(explorerFilter);
			viewer.setSorter(new ExplorerSorter());
			parentComposite.layout();
		}
	}

	private void destroyHelpText() {
		if (helpText != null) {
			if (!helpText.isDisposed()) {
				helpText.dispose();
			}
			helpText = null;
		}
	}

	/**
	 * Unhooks the listener and the selection provider before disposing the tree. It then nulls
	 * viewer, so later calls through getViewer, refresh or setSelection find no tree.
	 */
	private void destroyTreeViewer() {
		if (viewer != null) {
			viewer.removeSelectionChangedListener(this);
			getSite().setSelectionProvider(null);
			cachingSelectionProvider = null;
			if (viewer.getTree() != null && !viewer.getTree().isDisposed()) {
				viewer.getTree().dispose();
			}
			viewer = null;
		}
	}

	/**
	 * Runs before doCreatePartControl, so the restored mode is already set when the tree is first
	 * built. Any stored value other than "true" means false, and a missing key keeps the default
	 * of true.
	 */
	public void init(IViewSite site, IMemento memento)
		throws PartInitException {

		super.init(site, memento);
		if (memento != null) {
			// restore show packages mode
			String showPackagesData = memento.getString(MEMENTO_SHOWING_PACKAGES);
			if (showPackagesData != null) {
				if (showPackagesData.equals("true")) { //$NON-NLS-1$
					showingPackages = true;
				} else {
					showingPackages = false;
				}
			}
		}
	}

	/**
	 * Returns null while the help label is shown.
	 */
	public StructuredViewer getViewer() {
		return viewer;
	}

	public ExplorerFilter getFilter() {
		return explorerFilter;
	}

	public TreeViewer getTreeViewer() {
		return viewer;
	}

	/**
	 * Reveals the selected elements and gives the view focus; the call is ignored when no tree
	 * exists.
	 */
	public void setSelection(ISelection selection) {
		if (viewer != null) {
			viewer.setSelection(selection, true);
			forceFocus();
		}
	}

	public void refresh() {
		if (viewer != null) {
			viewer.refresh();
		}
	}

	/**
	 * Scans the view references of the active page, restoring each view through getView(true). It
	 * returns the first RequirementExplorer found, or null if none is open.
	 */
	public static RequirementExplorer getCurrentExplorer() {
		IViewReference[] views = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (int i = 0; i < views.length; i++) {
			IViewPart viewPart = views[i].getView(true);
			if (viewPart instanceof RequirementExplorer) {
				return (RequirementExplorer) viewPart;
			}
		}
		return null;
	}

	/**
	 * Opens or activates the view by id, and returns null if the view cannot be created.
	 */
	public static RequirementExplorer showRequirementExplorer() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(id);
		} catch (PartInitException e) {
			ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(RequirementExplorer.class, "showRequirementExplorer", e); //$NON-NLS-1$
			return null;
		}
		return getCurrentExplorer();
	}
	
	/**
	 * Creates this view's own actions and the inherited ones; the viewer must already exist, since
	 * most of these actions receive it.
	 */
	protected void createActions() {
		super.createActions();
		
		openProjectProxyAction = new OpenProjectProxyAction(this);
		closeProjectAction = new CloseProjectAction(this);
		removeProjectAction = new RemoveProjectAction(this);
		showReqProTraceAction = new ShowReqProTraceAction(viewer);
		executeViewQueryAction = new ExecuteViewQueryAction(viewer);
		organizeProxiesAction = new OrganizeProxiesAction(this);
		openDocumentAction = new OpenDocumentAction(viewer);
		selectViewInReqProAction = new SelectViewInReqProAction();
		
		// These fields are inherited; they are assigned here with the explorer's viewer.
		createChildRequirementAction = new CreateNewRequirementAction(getViewer());
		createPackageAction = new CreateNewPackageAction(getViewer());
		addTraceFromAction = new AddTraceabilityFromAction(getViewer());
		addTraceToAction = new AddTraceabilityToAction(getViewer());
		renameAction = new RenameNamedElementAction(getViewer());
		deleteAction = new DeleteNamedElementAction(getViewer());
	}

	private void addToolbarItems() {
		IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
		toolBar.add(new ShowLinkableDomainViewsToolbarAction());
		toolBar.add(openProjectAction);
		toolBar.add(showPackagesAction);
	}

	/**
	 * Passes the current tree selection to each action listed, after the superclass has updated
	 * its own actions.
	 */
	protected void setActionState() {
		super.setActionState();
		
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (selection != null) {
			closeProjectAction.updateEnabledState(selection);
			openProjectProxyAction.updateEnabledState(selection);
			removeProjectAction.updateEnabledState(selection);
			showReqProTraceAction.updateEnabledState(selection);
			executeViewQueryAction.updateEnabledState(selection);
			openDocumentAction.updateEnabledState(selection);
			selectViewInReqProAction.updateEnabledState(selection);
            createChildRequirementAction.updateEnabledState(selection);
            createPackageAction.updateEnabledState(selection);
            addTraceFromAction.updateEnabledState(selection);
            addTraceToAction.updateEnabledState(selection);
			deleteAction.updateEnabledState(selection);
			renameAction.updateEnabledState(selection);			
		}
	}

	/**
	 * Entries are chosen by the type of the first selected element only. The proxy-package test
	 * comes before the RpPackage branch, so any element it accepts gets the proxy menu even if
	 * that element is also a package.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		Object firstSelected = getFirstSelectedItem();
		if (firstSelected instanceof RpView) {
			manager.add(executeViewQueryAction);
			manager.add(new Separator());
			manager.add(selectViewInReqProAction);
			manager.add(new Separator());
			manager.add(refreshAction);
			manager.add(new Separator());
			manager.add(new PropertiesAction());
		} else if (firstSelected instanceof RpDocument) {
			manager.add(openDocumentAction);
		} else if (firstSelected instanceof ProjectProxy) {
			// An open project gets refresh, close, remove, create and properties entries, while a
			// closed one gets only open and remove.
			ProjectProxy projectProxy = (ProjectProxy) firstSelected;
			if (projectProxy.isOpen()) {
				manager.add(new Separator());
				manager.add(refreshAction);
				manager.add(new Separator());
				manager.add(closeProjectAction);
				manager.add(removeProjectAction);
				manager.add(new Separator());
				manager.add(createRequirementAction);
	            MenuManager createMenu = new MenuManager(ResourceManager.getI18NString("CreateRequirementbyTypeMenu.text")); //$NON-NLS-1$
	            fillCreateRequirementSubMenu(createMenu);
	            manager.add(createMenu);
				manager.add(createPackageAction);
				manager.add(new Separator());
				manager.add(new PropertyDialogAction(getWorkbenchShell(), viewer));
			} else {
				manager.add(openProjectProxyAction);
				manager.add(new Separator());
				manager.add(removeProjectAction);
			}
		} else if (firstSelected instanceof RpRequirement) {
			super.fillContextMenu(manager);
			// A child of a proxy package gets no create-child or rename entry, but it can still be
			// deleted and traced.
			if (!ProxyUtil.isProxyPackageChild((RpRequirement) firstSelected)) {
				manager.add(createChildRequirementAction);
				manager.add(new Separator());
				manager.add(renameAction);
			}
			manager.add(deleteAction);
			manager.add(new Separator());
			manager.add(addTraceFromAction);
			manager.add(addTraceToAction);
		} else if (ProxyUtil.isProxyPackage(firstSelected)) {
			manager.add(renameAction);
			manager.add(refreshAction);
			manager.add(new Separator());
			manager.add(organizeProxiesAction);
			manager.add(new Separator());
			manager.add(new PropertiesAction());
		} else if (firstSelected instanceof RpPackage) {
			// A package under a proxy package keeps only its delete, refresh and properties
			// entries.
			if (!ProxyUtil.isProxyPackageChild((RpPackage) firstSelected)) {
				manager.add(createRequirementAction);
	            MenuManager createMenu = new MenuManager(ResourceManager.getI18NString("CreateRequirementbyTypeMenu.text")); //$NON-NLS-1$
	            fillCreateRequirementSubMenu(createMenu);
	            manager.add(createMenu);
				manager.add(createPackageAction);
				manager.add(new Separator());
                manager.add(renameAction);
		    }
		    manager.add(deleteAction);
            manager.add(refreshAction);
            manager.add(new Separator());
            manager.add(new PropertiesAction());
		}
	}
	
    /**
     * Places the ReqPro trace entry ahead of the inherited select entries.
     */
    protected void fillSelectSubMenu(IMenuManager manager) {
		manager.add(showReqProTraceAction);
		manager.add(new Separator());
		super.fillSelectSubMenu(manager);
	}

    /**
     * Rebuilds the per-type actions from the current selection, then adds each one to the submenu
     * in list order.
     */
    protected void fillCreateRequirementSubMenu(IMenuManager manager) {
        createRequirementbyTypeActions();
    	for (int i = 0; i < createRequirementbyTypeAction.size(); i++) {
    		manager.add ((CreateNewRequirementAction)createRequirementbyTypeAction.get(i));
    	}
    }

    /**
     * Resolves the project from the first selected element, which is either a package or a project
     * proxy. It then replaces the list with one action per requirement type of that project, each
     * keyed by its prefix. If no project is found, the list is left as an earlier call built it.
     */
    protected void createRequirementbyTypeActions() {
        IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
        RpProject rpProject = null;
        Object parent = selection.getFirstElement(); 
        if (parent instanceof RpPackage) {
        	rpProject = NamedElementUtil.getProject((RpPackage)parent);
        } else if (parent instanceof ProjectProxy) {
        	ProjectProxy projectProxy = (ProjectProxy) parent;
        	rpProject = projectProxy.getProject();
        }
        if (rpProject != null)
        {
        	createRequirementbyTypeAction.clear();
			Iterator iter = rpProject.getReqTypes().iterator();
			while (iter.hasNext())
			{
				RpReqType rpReqType = (RpReqType) iter.next();
				String rpType = rpReqType.getReqPrefix();
				CreateNewRequirementAction action = new CreateNewRequirementAction(getViewer(), rpType);
		        createRequirementbyTypeAction.add(action);
		        // Each new action is enabled against the same selection it was built for.
		        action.updateEnabledState(selection);
			}
        }
    }

    /**
     * Routes the workbench Delete command to this view's delete action, but only once that action
     * exists.
     */
    protected void setGlobalActionHandlers() {
    	super.setGlobalActionHandlers();
    	if (deleteAction != null) {
			getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		}
    }
    
	/**
	 * Stores the mode as text that init parses back.
	 */
	public void saveState(IMemento memento) {
		super.saveState(memento);
		memento.putString(MEMENTO_SHOWING_PACKAGES, showingPackages ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Opens the explorer and selects the requirement; a null requirement does nothing.
	 */
	public static void selectRequirement(RpRequirement requirement) {
		if (requirement == null)
			return;
		RequirementExplorer explorer = showView();
		IStructuredSelection selection = new StructuredSelection(requirement);
		explorer.setSelection(selection);
	}

	/**
	 * Narrows the incoming selection with RequirementUtil before applying it.
	 */
	public static void selectRequirements(IStructuredSelection selection) {
		RequirementExplorer explorer = showView();
		explorer.setSelection(RequirementUtil.getRequirementSelection(selection));
	}

	public static void selectNamedElements(IStructuredSelection selection) {
		RequirementExplorer explorer = showView();
		explorer.setSelection(selection);
	}

	/**
	 * Does the same lookup as getCurrentExplorer, but in the window whose page just showed the
	 * view. It returns null if showing the view fails or no explorer is found.
	 */
	private static RequirementExplorer showView() {
		IWorkbenchWindow window = null;
		try {
			window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			window.getActivePage().showView(id);
			IViewReference[] views = window.getActivePage().getViewReferences();
			for (int i = 0; i < views.length; i++) {
				IViewPart viewPart = views[i].getView(true);
				if (viewPart instanceof RequirementExplorer) {
					return (RequirementExplorer) viewPart;
				}
			}
		} catch (PartInitException e) {
			ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(RequirementExplorer.class, "showView", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * The call is ignored while no tree exists, so the stored mode changes only when it can be
	 * applied. Calling refresh(true) also updates the labels of existing items.
	 */
	public void setShowingPackages(boolean show) {
		if (viewer != null) {
			showingPackages = show;
			ExplorerContentProvider contentProvider = (ExplorerContentProvider) viewer.getContentProvider();
			contentProvider.setShowingPackages(show);
			viewer.refresh(true);
		}
	}

	/**
	 * If a refresh or open job is in progress for the selected elements, opening is refused with
	 * an information dialog. A single view runs its query, a single document opens, and a single
	 * closed project is opened. A single open project does nothing. Anything else, including a
	 * multi-selection, runs the inherited default open action.
	 */
	public void open(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		
		if (ReqProJobFilter.isRefreshOrOpenInProgress(selection.toList())) {
			ErrorUtil.openInformation(ResourceManager.getI18NString("ReqPro.BackgroundJobInProgress.text")); //$NON-NLS-1$
			return;
		}
		
		if (selection.size() == 1 && selection.getFirstElement() instanceof RpView) {
			executeViewQueryAction.run();
		} else if (selection.size() == 1 && selection.getFirstElement() instanceof RpDocument) {
			openDocumentAction.run();
		} else if (selection.size() == 1 &&
				selection.getFirstElement() instanceof ProjectProxy) {
			ProjectProxy proxy = (ProjectProxy) selection.getFirstElement();
			if (proxy.isOpen() == false) {
				openProjectProxyAction.run();
			}
		} else {
			runDefaultOpenAction();
		}
	}
	
	/**
	 * Unregisters from the project model before the superclass disposes the part.
	 */
	public void dispose() {
		ProjectModel.getInstance().removeProjectListener(this);
		super.dispose();
	}

	/**
	 * The tree is built only when the project count goes from zero to one; later additions leave
	 * the control as it is.
	 */
	public void projectAdded(ProjectProxy projectProxy) {
		if (ProjectModel.getInstance().getProjects().length == 1) {
			showTreeViewer();
		}
	}

	/**
	 * The view falls back to the help label only once the last project has been removed.
	 */
	public void projectRemoved(ProjectProxy projectProxy) {
		if (ProjectModel.getInstance().getProjects().length == 0) {
			showHelpText();
		}
	}

	/**
	 * Refreshes only this project's subtree, together with its labels.
	 */
	public void projectOpened(ProjectProxy projectProxy) {
		viewer.refresh(projectProxy, true);
	}

	public void projectClosed(ProjectProxy projectProxy) {
		viewer.refresh(projectProxy, true);
	}

	/**
	 * The selection is cached before the superclass handles the event, so the site's provider
	 * already returns it.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (cachingSelectionProvider != null) {
			cachingSelectionProvider.setCachedSelection(event.getSelection());
		}
		super.selectionChanged(event);
	}
	
	/**
	 * A site selection provider that answers with the last selection seen by selectionChanged.
	 * Without one, it falls back to the live viewer, or to an empty selection when no tree exists.
	 * Listener and setSelection calls are passed on to the current viewer and dropped when there
	 * is none.
	 */
	private class CachingSelectionProvider
		implements ISelectionProvider
	{

		private ISelection cachedSelection;

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			if (getViewer() != null) {
				getViewer().addSelectionChangedListener(listener);
			}
		}

		public ISelection getSelection() {
			ISelection selection = null;
			if (cachedSelection == null) {
				if (getViewer() != null) {
					selection = getViewer().getSelection();
				} else {
					selection = new StructuredSelection();
				}
			} else {
				selection = cachedSelection;
			}
			return selection;
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			if (getViewer() != null) {
				getViewer().removeSelectionChangedListener(listener);
			}
		}

		/**
		 * This does not write the cache itself; the viewer's selection event does that through
		 * selectionChanged.
		 */
		public void setSelection(ISelection selection) {
			if (getViewer() != null) {
				getViewer().setSelection(selection);
			}
		}
		
		public void setCachedSelection(ISelection selection) {
			cachedSelection = selection;
		}
	}

}
