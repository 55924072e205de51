package com.ibm.xtools.modeler.ui.views.internal.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IFilterCriterion;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.internal.viewers.explorer.ITreeContentListener;
import com.ibm.xtools.common.core.internal.viewers.explorer.TreeContentEvent;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementFilteringService;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementSortingService;
import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.actions.ExplorerFilterSettingsAction;
import com.ibm.xtools.common.ui.internal.actions.global.GlobalActionManager;
import com.ibm.xtools.common.ui.internal.dialogs.FilterWarningDialog;
import com.ibm.xtools.common.ui.internal.views.explorer.BaseActionGroup;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.actions.RepositionElementActionHandler;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;
import org.eclipse.ui.views.framelist.UpAction;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Model Explorer Action group.
 * 
 * The menus are filled in the following order as groups:
 * <ul>
 * <li>new/import/export
 * <li>file
 * <li>open and open with
 * <li>refactor
 * <li>edit/find
 * <li>properties
 * </ul>
 * 
 */
public class ModelExplorerActionGroup
	extends BaseActionGroup
{

	/** ID of open with menu. */
	public static final String OPEN_WITH_ID = "org.eclipse.ui.OpenWithSubMenu"; //$NON-NLS-1$

	private static final String SORT_MENU_TEXT =
		ResourceManager.getI18NString("ModelExplorerActionGroup.SortMenu.Text"); //$NON-NLS-1$

	private static final String FILTER_MENU_TEXT =
		ResourceManager.getI18NString("ModelExplorerActionGroup.FiltersMenu.Text"); //$NON-NLS-1$

	private static final String MOVE_UP_TEXT =
		ResourceManager.getI18NString("ModelExplorerActionGroup.MoveElementUpAction.Text"); //$NON-NLS-1$

	/**
	 * The tooltip reuses the label text.
	 */
	private static final String MOVE_UP_TOOLTIP = MOVE_UP_TEXT;

	private static final String MOVE_DOWN_TEXT =
		ResourceManager.getI18NString("ModelExplorerActionGroup.MoveElementDownAction.Text"); //$NON-NLS-1$

	private static final String MOVE_DOWN_TOOLTIP = MOVE_DOWN_TEXT;

	private static final String MOVE_UP_ICON_PATH = "icons/preferences/up_nav.gif"; //$NON-NLS-1$

	private static final String MOVE_DOWN_ICON_PATH = "icons/preferences/down_nav.gif"; //$NON-NLS-1$

	private static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];

	private static final String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	 * Ids must not contain this character, because it is the delimiter in the saved settings
	 * strings.
	 */
	private static final String ATTRIBUTE_ID_SEPARATOR = "#"; //$NON-NLS-1$

	private static final String FILTER_SETTINGS = "filterSettingsId"; //$NON-NLS-1$

	private static final String SORT_SETTING = "sortSettingId"; //$NON-NLS-1$

	private IElementAttributeDescriptor[] filterableAttributeDescriptors;

	private IElementAttributeDescriptor[] sortableAttributeDescriptors;

	private ViewerElementSortingService sortingService;

	private ViewerElementFilteringService filteringService;

	private BackAction backAction;

	private ForwardAction forwardAction;

	private GoIntoAction goIntoAction;

	private UpAction upAction;

	private RepositionElementActionHandler moveElementUp;

	private RepositionElementActionHandler moveElementDown;

	/* Model Explorer Global Actions */
	private GlobalAction[] fileGroupActions = null;

	private GlobalAction[] editGroupActions = null;

	private GlobalAction[] renameGroupActions = null;

	private GlobalAction[] findReplaceGroupActions = null;

	private GlobalAction[] propertiesGroupActions = null;

	// The view this action group is associated with
	private final ModelExplorer viewPart;

	private SortAction[] sortActions;

	private ExplorerFilterSettingsAction filterAction;

	private FrameList frameList;

	/**
	 * The first frame in the list is treated as the home (top-level) frame.
	 */
	private static final int HOME_FRAME_INDEX = 0;

	private ITreeContentListener treeContentListener;

	/* Lazily loaded IResource class used for adapter lookups. */
	static Class cachedResourceClass;

	/**
	 * Construct the ModelExplorerActionGroup.
	 * 
	 * @param viewPart
	 *            parent {@link ModelExplorer} view
	 */
	public ModelExplorerActionGroup(ModelExplorer viewPart)
	{
		Assert.isNotNull(viewPart);
		this.viewPart = viewPart;
		// Reposition actions must exist before the listener is registered, because every tree
		// change refreshes them.
		makeActions();
		// The listener is created lazily and reused. This guarantees dispose removes the exact
		// instance that was added here.
		viewPart.getTreeViewerDecorator().addTreeContentListener(getTreeContentListener());
	}

	private ITreeContentListener getTreeContentListener()
	{
		if (treeContentListener == null)
		{
			treeContentListener = new ITreeContentListener(){
				public void elementsAdded(TreeContentEvent event)
				{
					updateFrameList();
					updateElementRepositionActions();
				}

				public void elementsRemoved(TreeContentEvent event)
				{
					updateFrameList();
					updateElementRepositionActions();
				}
			};
		}
		return treeContentListener;
	}

	private String[] tokenizeAttributeIdsString(String attributeIds)
	{
		// StringTokenizer drops empty tokens, so the trailing separator written by
		// combineAttributeIdStrings adds no empty id. For example, "a#b#" gives {"a", "b"}, and ""
		// gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(attributeIds, ATTRIBUTE_ID_SEPARATOR);
		String[] tokens = new String[tokenizer.countTokens()];
		for (int i = 0, j = 0; tokenizer.hasMoreTokens(); i++, j++)
		{
			tokens[j] = tokenizer.nextToken();
		}
		return tokens;
	}

	private String combineAttributeIdStrings(String[] attributeIds)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < attributeIds.length; i++)
		{
			// Every id, including the last, is followed by the separator. For example, {"a", "b"}
			// becomes "a#b#", and an empty array becomes "". The format round-trips through
			// tokenizeAttributeIdsString.
			buffer.append(attributeIds[i]).append(ATTRIBUTE_ID_SEPARATOR);
		}
		return buffer.toString();
	}

	/**
	 * Set or reset the frame list entries after elements have been added to or removed from the
	 * model explorer tree. If the current frame's root is gone, disposed or empty, the "home" frame
	 * becomes current again.
	 */
	private void updateFrameList()
	{
		// The current frame is refreshed before its input is read, so the check below sees the
		// tree after the add or remove.
		getFrameList().updateCurrentFrame();
		TreeFrame currentFrame = (TreeFrame)getFrameList().getCurrentFrame();
		IViewerElement currentRoot = (IViewerElement)currentFrame.getInput();
		// A current root that is missing, disposed or has no children falls back to the home
		// frame. The home frame itself is never reset, so this cannot loop.
		if ((currentRoot == null || currentRoot.isDisposed() || !currentRoot.hasChildren())
			&& currentFrame.getIndex() != HOME_FRAME_INDEX)
		{
			// Back to "home" frame
			getFrameList().setCurrentIndex(HOME_FRAME_INDEX);
		}
	}

	protected Shell getShell()
	{
		return getViewPart().getSite().getShell();
	}

	/**
	 * Return the filterable attribute descriptors for this action group.
	 * 
	 * @return an array of descriptors for all the attributes that can be used for filtering
	 * @see IElementAttributeDescriptor
	 */
	protected IElementAttributeDescriptor[] getFilterableAttributeDescriptors()
	{
		return filterableAttributeDescriptors;
	}

	/**
	 * Return the sortable attribute descriptors for this action group.
	 * 
	 * @return an array of descriptors for all the attributes that can be used for sorting
	 * @see IElementAttributeDescriptor
	 */
	protected IElementAttributeDescriptor[] getSortableAttributeDescriptors()
	{
		return sortableAttributeDescriptors;
	}

	/**
	 * Set the filterable attribute descriptors for this action group.
	 * 
	 * @param filterableAttributeDescriptors
	 *            an array of descriptors for all the attributes that can be used for filtering
	 * @see IElementAttributeDescriptor
	 */
	protected void setFilterableAttributeDescriptors(
			IElementAttributeDescriptor[] filterableAttributeDescriptors)
	{
		this.filterableAttributeDescriptors = filterableAttributeDescriptors;
	}

	/**
	 * Set the sortable attribute descriptors.
	 * 
	 * @param sortableAttributeDescriptors
	 *            an array of descriptors for all the attributes that can be used for sorting
	 * @see IElementAttributeDescriptor
	 */
	private void setSortableAttributeDescriptors(
			IElementAttributeDescriptor[] sortableAttributeDescriptors)
	{
		this.sortableAttributeDescriptors = sortableAttributeDescriptors;
	}

	/**
	 * Initialize the services supporting sorting in the model explorer. This method is intended to
	 * be called once, immediately after calling the constructor.
	 * 
	 * @param servicePackage
	 */
	protected void initSortingServices(ViewerElementSortingService servicePackage)
	{
		// Intended to be called once, right after construction. Later calls replace the service
		// and rebuild the sort actions.
		this.sortingService = servicePackage;
		setSortableAttributeDescriptors(servicePackage.getAttributeDescriptors());
		// Sort actions are built from the service's descriptors, one per descriptor. Their check
		// marks are set from the service's current criterion.
		makeSortingActions();
	}

	/**
	 * Initialize the services supporting filtering in the model explorer. This method is intended to
	 * be called once, immediately after calling the constructor.
	 * 
	 * @param servicePackage
	 */
	protected void initFilteringServices(ViewerElementFilteringService servicePackage)
	{
		this.filteringService = servicePackage;
		// Filter descriptors come from the service; the settings action is built with this view's
		// site id.
		setFilterableAttributeDescriptors(servicePackage.getAttributeDescriptors());
		makeFilteringActions();
	}

	public void setContext(ActionContext context)
	{
		super.setContext(context);
	}

	public void dispose()
	{
		super.dispose();
		// getTreeContentListener returns the same cached instance that the constructor registered.
		viewPart.getTreeViewerDecorator().removeTreeContentListener(getTreeContentListener());
		// Both initSortingServices and initFilteringServices must have been called before dispose.
		// Otherwise these fields and filterAction are null.
		filteringService.dispose();
		sortingService.dispose();
		filterAction.dispose();
		moveElementUp.dispose();
		moveElementDown.dispose();
	}

	private void makeFrameListActions()
	{
		AbstractTreeViewer abstractTreeViewer = getViewPart().getTreeViewer();
		TreeViewerFrameSource frameSource = new TreeViewerFrameSource(abstractTreeViewer);
		frameList = new FrameList(frameSource);
		// The frame source must be connected to the list it created before the navigation actions
		// use that list.
		frameSource.connectTo(frameList);
		goIntoAction = new GoIntoAction(frameList);
		backAction = new BackAction(frameList);
		forwardAction = new ForwardAction(frameList);
		upAction = new UpAction(frameList);
	}

	private void makeElementRepositionActions()
	{
		// Each handler receives its icon, label and tooltip plus a distinct id string.
		moveElementUp =
			new RepositionElementActionHandler(getViewPart(), getImageDescriptor(MOVE_UP_ICON_PATH),
				MOVE_UP_TEXT, MOVE_UP_TOOLTIP, "MOVE_UP_ID"); //$NON-NLS-1$
		moveElementDown =
			new RepositionElementActionHandler(getViewPart(),
				getImageDescriptor(MOVE_DOWN_ICON_PATH), MOVE_DOWN_TEXT, MOVE_DOWN_TOOLTIP,
				"MOVE_DOWN_ID"); //$NON-NLS-1$
	}

	private void updateElementRepositionActions()
	{
		// Both reposition actions are refreshed after every tree change so their enablement
		// follows the new content.
		moveElementUp.refresh();
		moveElementDown.refresh();

	}

	private void makeGlobalActions()
	{
		fileGroupActions = GlobalActionManager.getInstance().createGlobalActions(viewPart,
			new String[] {GlobalActionId.SAVE, GlobalActionId.REFRESH,
					GlobalActionId.CLOSE_PROJECT, "open", //$NON-NLS-1$
					GlobalActionId.OPEN_PROJECT});

		editGroupActions = GlobalActionManager.getInstance().createGlobalActions(viewPart,
			new String[] {GlobalActionId.RENAME, GlobalActionId.DELETE, GlobalActionId.PASTE,
					GlobalActionId.COPY, GlobalActionId.CUT});

		renameGroupActions = GlobalActionManager.getInstance().createGlobalActions(viewPart,
			new String[] {GlobalActionId.MOVE});

		findReplaceGroupActions = GlobalActionManager.getInstance().createGlobalActions(viewPart,
			new String[] {GlobalActionId.FIND});

		propertiesGroupActions = GlobalActionManager.getInstance().createGlobalActions(viewPart,
			new String[] {GlobalActionId.PROPERTIES});
	}

	private void makeActions()
	{

		/* setup frame list and related actions */
		makeFrameListActions();

		/* common actions for this part */
		makeGlobalActions();

		makeElementRepositionActions();

	}

	/**
	 * Fill the context menu with actions.
	 * <p>
	 * The menus are filled in the following order as groups:
	 * <ul>
	 * <li>new/import/export
	 * <li>file
	 * <li>open and open with
	 * <li>refactor
	 * <li>edit/find
	 * <li>properties
	 * </ul>
	 * <p>
	 * If the selected element is not a project or folder, no new wizard menu or import/export
	 * actions are added. If the refactor group is not present None of the refactor actions are
	 * added.
	 * </p>
	 * 
	 * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu)
	{
		/* new, import, export */
		// Only add items if a project or folder is selected.
		if (getSelectedResource(IResource.PROJECT) != null
			|| getSelectedResource(IResource.FOLDER) != null)
		{
			// groups
			MenuManager newMenu =
				new MenuManager(ResourceNavigatorMessages.ResourceNavigator_new);
			// The menu is expected to already define "addGroup" and "importGroup" as anchors for
			// these contributions.
			menu.insertBefore("addGroup", newMenu); //$NON-NLS-1$
			new NewWizardMenu(newMenu, getViewPart().getSite().getWorkbenchWindow(), false);
			IWorkbenchAction importResourceAction =
					ActionFactory.IMPORT.create(getViewPart().getViewSite().getWorkbenchWindow());
			menu.appendToGroup("importGroup", importResourceAction); //$NON-NLS-1$
			IWorkbenchAction exportResourceAction =
					ActionFactory.EXPORT.create(getViewPart().getViewSite().getWorkbenchWindow());
			menu.appendToGroup("importGroup", exportResourceAction); //$NON-NLS-1$
		}

		/* file group */
		for (int i = 0; i < fileGroupActions.length; i++)
		{
			if (fileGroupActions[i].isEnabled())
			{
				// prependToGroup inserts at the start of the group, so enabled actions appear in
				// the reverse of their array order. Only actions enabled at the time the menu is
				// shown are added.
				menu.prependToGroup("fileGroup", fileGroupActions[i]); //$NON-NLS-1$
			}
		}

		/* open and open with group */
		fillOpenWithMenu(menu);

		/* refactor group */
		fillRefactorMenu(menu);

		/* edit group */
		for (int i = 0; i < editGroupActions.length; i++)
		{
			if (editGroupActions[i].isEnabled())
			{
				menu.prependToGroup("editGroup", editGroupActions[i]); //$NON-NLS-1$
			}
		}

		/* find group */
		for (int i = 0; i < findReplaceGroupActions.length; i++)
		{
			if (findReplaceGroupActions[i].isEnabled())
			{
				menu.prependToGroup("findGroup", //$NON-NLS-1$
					findReplaceGroupActions[i]);
			}
		}

		/* properties group */
		for (int i = 0; i < propertiesGroupActions.length; i++)
		{
			if (propertiesGroupActions[i].isEnabled())
			{
				menu.prependToGroup("propertiesGroup", //$NON-NLS-1$
					propertiesGroupActions[i]);
			}
		}

	}

	/**
	 * Add the open with menu to the context menu. If the open action is enabled and the selected
	 * resource is a file, a "Open With..." sub-menu listing the relevant editors is added after the
	 * open action. Otherwise nothing is added.
	 */
	private void fillOpenWithMenu(IMenuManager menu)
	{
		// The "Open With" submenu is offered only when the global "open" action applies to the
		// current selection.
		if (GlobalActionManager.getInstance().getGlobalAction(getViewPart(),
			"open").isEnabled()) //$NON-NLS-1$
		{
			IFile file = (IFile)getSelectedResource(IResource.FILE);
			if (file != null)
			{

				/* add the open with menu */
				MenuManager submenu =
					new MenuManager(ResourceNavigatorMessages.ResourceNavigator_openWith,
						OPEN_WITH_ID);
				submenu.add(new OpenWithMenu(getViewPart().getSite().getPage(), file));
				// The submenu is anchored after the "open" item, so that item must be in the menu.
				menu.insertAfter("open", submenu); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Add the refactor actions to the refactor sub-menu of the context menu, if that sub-menu is
	 * present. Only the enabled refactor actions are added.
	 * 
	 * @param menu
	 */
	private void fillRefactorMenu(IMenuManager menu)
	{
		// The refactor submenu may be absent, in which case the move actions are skipped.
		IMenuManager refactorSubmenu = menu.findMenuUsingPath("com.ibm.xtools.common.ui.actions.RefactorMenu"); //$NON-NLS-1$

		if (refactorSubmenu != null)
		{
			for (int i = 0; i < renameGroupActions.length; i++)
			{

				if (renameGroupActions[i].isEnabled())
				{
					refactorSubmenu.prependToGroup("renameGroup", //$NON-NLS-1$
						renameGroupActions[i]);
				}
			}
		}
	}

	/**
	 * Get the specified type of resource if selected. Return null if the selection does not contain
	 * the expected type.
	 * 
	 * @param resourceType
	 *            the type of the resource expected
	 * @return a IResource which may be null
	 */
	protected IResource getSelectedResource(int resourceType)
	{
		IResource result = null;
		IWorkbenchPartSite site = getViewPart().getSite();
		if (site == null)
		{
			return null;
		}
		ISelectionProvider selectionProvider = site.getSelectionProvider();
		if (selectionProvider != null)
		{
			ISelection selection = selectionProvider.getSelection();
			if (selection != null && (selection instanceof IStructuredSelection))
			{
				IStructuredSelection structuredSelection = (IStructuredSelection)selection;
				// Empty selections and multi-selections always produce null.
				if (structuredSelection.size() == 1)
				{
					Object firstSelected = structuredSelection.getFirstElement();
					// Direct resources are matched by type first. Other selections fall back to
					// adapting to IResource.
					if (firstSelected instanceof IResource
						&& ((IResource)firstSelected).getType() == resourceType)
					{
						result = (IResource)firstSelected;
					}
					else if (firstSelected instanceof IAdaptable)
					{
						IAdaptable adaptable = (IAdaptable)firstSelected;
						// The IResource class is looked up once and cached in a static field for
						// later adapter lookups.
						Class resourceClass = cachedResourceClass;
						if (resourceClass == null)
						{
							try
							{
								resourceClass = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
							}
							catch (ClassNotFoundException e)
							{
								// A missing resources bundle is surfaced as a linkage error, not a
								// checked exception.
								throw new NoClassDefFoundError(e.getMessage());
							}
							cachedResourceClass = resourceClass;
						}
						IResource adapted =
							(IResource)adaptable.getAdapter(resourceClass);
						// An adapter of the wrong resource type is treated the same as no adapter.
						result =
							(adapted != null && (adapted.getType() == resourceType))
								? adapted
								: null;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Fill the action bars. The structure is:
	 * <ul>
	 * <li>attach global actions to actions bars
	 * <li>frame and tool bar actions
	 * <li>sorting and filtering menu actions
	 * </ul>
	 * 
	 * @param actionBars
	 *            the action bars to fill with appropriate actions
	 */
	public void fillActionBars(IActionBars actionBars)
	{

		/* view actions */
		actionBars.setGlobalActionHandler("goInto", goIntoAction); //$NON-NLS-1$
		// The frame actions are registered under the workbench's standard ids, so the shared Back
		// and Forward commands route here.
		actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(), backAction);
		actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(), forwardAction);
		actionBars.setGlobalActionHandler("up", upAction); //$NON-NLS-1$

		/* setup global action handlers for this part */
		GlobalActionManager.getInstance().setGlobalActionHandlers(actionBars, getViewPart());

		/* tool bar actions */
		IToolBarManager toolBar = actionBars.getToolBarManager();
		// Toolbar order: navigation, then reordering, with separators between the sections.
		toolBar.add(backAction);
		toolBar.add(forwardAction);
		toolBar.add(upAction);

		toolBar.add(new Separator());

		toolBar.add(moveElementUp);
		toolBar.add(moveElementDown);

		toolBar.add(new Separator());

		// Sorting must be initialised before this runs, because sortActions and filterAction are
		// used here.
		addSorting(actionBars);
		addFiltering(actionBars);

	}

	private void makeFilteringActions()
	{
		filterAction =
			new ExplorerFilterSettingsAction(FILTER_MENU_TEXT, getFilteringService(), getShell(),
				getViewPart().getViewSite().getId());
	}

	private void makeSortingActions()
	{
		IElementAttributeDescriptor[] descriptors = getSortableAttributeDescriptors();
		sortActions = new SortAction[descriptors.length];
		for (int i = 0; i < descriptors.length; i++)
		{
			sortActions[i] =
				new SortAction(this, descriptors[i].getText(), descriptors[i].getId());
		}
		// The check mark reflects the criterion already active in the service, not the first
		// descriptor.
		setSortActionCheckMark(getSortingService().getSortCriterionId());
	}

	private void addSorting(IActionBars actionBars)
	{
		/* sorting actions */
		IMenuManager menu = actionBars.getMenuManager();
		IMenuManager submenu = new MenuManager(SORT_MENU_TEXT);
		// One submenu holds one checkbox action per sortable attribute.
		menu.add(submenu);
		for (int i = 0; i < sortActions.length; i++)
		{
			submenu.add(sortActions[i]);
		}
	}

	private void addFiltering(IActionBars actionBars)
	{
		IMenuManager menu = actionBars.getMenuManager();
		menu.add(filterAction);

	}

	static class SortAction
		extends Action
	{

		private String sortCriterionId;

		final ModelExplorerActionGroup actionGroup;

		SortAction(ModelExplorerActionGroup actionGroup, String text, String sortCriterionId)
		{
			super(text);
			this.actionGroup = actionGroup;
			this.sortCriterionId = sortCriterionId;
			setEnabled(true);
		}

		private String getSortCriterionId()
		{
			return sortCriterionId;
		}

		void updateCheckMark(String activeSortCriterionId)
		{
			// Exactly one action is checked when the id matches a descriptor. A null or unknown id
			// leaves all of them unchecked.
			setChecked(getSortCriterionId().equals(activeSortCriterionId));
		}

		public int getStyle()
		{
			return Action.AS_CHECK_BOX;
		}

		public void run()
		{
			actionGroup.getSortingService().setSortCriterionId(getSortCriterionId(), true);
			// The service is updated first, so the check marks and the saved state both reflect
			// the new criterion.
			actionGroup.setSortActionCheckMark(getSortCriterionId());
			IDialogSettings settings = ModelerUIViewsPlugin.getDefault().getDialogSettings();
			// Settings are saved into the Model Explorer's own section of this plug-in's dialog
			// settings.
			settings = settings.getSection("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
			actionGroup.saveState(settings);
		}

	}

	private void setSortActionCheckMark(String sortCriterionId)
	{
		for (int i = 0; i < sortActions.length; i++)
		{
			/*
			 * Due to construction of actions (we created one action per descriptor), the length of
			 * the array sortActions is equal to the array sortableAttributeDescriptors. This is
			 * always the case for the life of the Model Explorer.
			 */
			sortActions[i].updateCheckMark(sortCriterionId);
		}
	}

	/**
	 * Adjust the state of the actions to this part's selection.
	 * <ul>
	 * <li>goInto enabled when a single element is selected and it has children
	 * </ul>
	 */
	public void updateActionBars()
	{
		boolean enable = false;

		// A context must be set first, and every selected element is assumed to be an
		// IViewerElement.
		IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
		// Go Into is enabled only for exactly one element that has children, because there is
		// nothing to enter otherwise.
		if ((selection.size() == 1)
			&& ((IViewerElement)selection.getFirstElement()).hasChildren())
		{
			enable = true;
		}

		goIntoAction.setEnabled(enable);
	}

	String getActiveSortCriteiornId()
	{
		return getSortingService().getSortCriterionId();
	}

	private ImageDescriptor getImageDescriptor(String relativePath)
	{
		try
		{
			return ImageDescriptor.createFromURL(new URL(getViewPart().getInstallURL(),
				relativePath));
		}
		catch (MalformedURLException e)
		{
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
				this.getClass(), e.getMessage(), e);
			// A bad icon URL is traced and logged but never stops construction.
			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
		}
		// Only reached after a malformed URL, so callers always get a non-null descriptor.
		return ImageDescriptor.getMissingImageDescriptor();
	}

	private FrameList getFrameList()
	{
		return frameList;
	}

	/*
	 * Restores the filter and sort settings from the dialog settings.
	 */
	protected void restoreState(IDialogSettings settings)
	{
		// A null result means the key was never saved. That is different from an empty string,
		// which is a saved state with no filters.
		String[] ids = getAttributeIds(settings, FILTER_SETTINGS);
		if (ids != null)
		{
			getFilteringService().setFilterCriterionIds(ids, false);
		}
		ids = getAttributeIds(settings, SORT_SETTING);
		// Only the first stored id is used as the sort criterion. A stored empty string yields a
		// zero-length array and leaves sorting unchanged. For filters, by contrast, an empty array
		// is still passed on, which clears the active filter ids.
		if (ids != null && ids.length > 0)
		{
			getSortingService().setSortCriterionId(ids[0], false);
			setSortActionCheckMark(getSortingService().getSortCriterionId());
		}
	}

	/*
	 * Helper method that gets an id settings string from dialog settings.
	 */
	private String[] getAttributeIds(IDialogSettings settings, String key)
	{
		String[] ids = null;
		String mementoString = settings.get(key);
		if (mementoString != null)
		{
			ids = tokenizeAttributeIdsString(mementoString);
		}
		return ids;
	}

	/*
	 * Stores the filter and sort settings in the dialog settings.
	 */
	protected void saveState(IDialogSettings settings)
	{
		// The filter ids are stored as one separator-terminated string, for example "a#b#".
		settings.put(FILTER_SETTINGS, combineAttributeIdStrings(getFilteringService()
			.getFilterCriterionIds()));
		// The sort criterion is stored as a single id without a separator. restoreState still
		// reads it through the tokenizer.
		settings.put(SORT_SETTING, getSortingService().getSortCriterionId());
	}

	private ModelExplorer getViewPart()
	{
		return viewPart;
	}

	/**
	 * Check whether we are warning the user about filtered elements.
	 * 
	 * @return true if we are to warn the user about filtered elements
	 */
	private boolean isFilterWarningOn()
	{
		// The same preference key is read here and written by setFilterWarningValue.
		return ModelerPlugin.getInstance().getPreferenceStore().getBoolean(
			"modelexplorerwarnfiltered"); //$NON-NLS-1$
	}

	/**
	 * Sets whether we are to warn the user about filtered elements.
	 * 
	 * @param value
	 *            "true" to warn the user, "false" to otherwise
	 */
	private void setFilterWarningValue(boolean value)
	{
		ModelerPlugin.getInstance().getPreferenceStore().setValue(
			"modelexplorerwarnfiltered", value); //$NON-NLS-1$
	}

	/**
	 * Check whether any of the given elements or their ancestors are affected by filters. If so,
	 * warn the user and provide the option to change the filter settings or turn off the warning.
	 * 
	 * @param viewerElements
	 *            the elements to check
	 * @return true if the filter settings have been changed as a result of the warning
	 */
	boolean checkForFilteredElements(IViewerElement[] viewerElements)
	{
		// With the warning preference off, or with null or empty input, nothing is checked, no
		// dialog is shown, and the method reports that no filter change happened.
		if (!isFilterWarningOn() || viewerElements == null || viewerElements.length <= 0)
		{
			return false;
		}
		Set filteredOutIds = new HashSet();
		IFilterCriterion[] filterCriteria = null;
		List list = null;

		// Elements are grouped by direct parent so that each filter-criteria query gets one
		// ancestry chain. Parentless elements are queried together as a final group.
		for (Iterator it = segregateElementsOnAncestry(viewerElements).iterator(); it.hasNext();)
		{
			list = (List)it.next();
			// find the filter criteria for these elements
			filterCriteria =
				getFilteringService().getViewerFilterAdapter().getFilterCriteria(
					(IViewerElement[])list.toArray(EMPTY_ELEMENT_ARRAY));
			for (int i = 0; i < filterCriteria.length; i++)
			{
				if (!filterCriteria[i].select())
				{
					filteredOutIds.add(filterCriteria[i].getAttributeId());
				}
			}
		}
		// The dialog appears only when at least one criterion rejects an element or one of its
		// ancestors.
		if (!filteredOutIds.isEmpty())
		{
			return showWarningDialog(filteredOutIds);
		}
		return false;
	}

	private boolean showWarningDialog(Set filteredOutIds)
	{
		// The dialog runs modally; its return code is checked only after it closes.
		FilterWarningDialog dialog = new FilterWarningDialog(getShell());
		dialog.open();
		// Cancelling or closing the dialog leaves both the warning preference and the filters
		// unchanged.
		if (dialog.getReturnCode() == Window.OK)
		{
			// check to disable dialog
			if (dialog.isDontShowAgainSelected())
			{
				setFilterWarningValue(false);
			}
			if (dialog.isModifyFilterSettingsSelected())
			{
				// add all the active ids to the set
				filteredOutIds.addAll(Arrays.asList(getFilteringService().getFilterCriterionIds()));
				getFilteringService().setFilterCriterionIds(
					(String[])filteredOutIds.toArray(EMPTY_STRING_ARRAY), false);
				// the filter settings have been changed
				return true;
			}
		}
		return false;
	}

	private List segregateElementsOnAncestry(IViewerElement[] viewerElements)
	{
		Map directParentMap = new HashMap();
		List parentlessElements = new ArrayList();
		List elementList = null;
		for (int i = 0; i < viewerElements.length; i++)
		{
			if (viewerElements[i].getParentElement() == null)
			{
				parentlessElements.add(viewerElements[i]);
				continue;
			}
			elementList = (List)directParentMap.get(viewerElements[i].getParentElement());
			if (elementList == null)
			{
				elementList = new ArrayList();
				directParentMap.put(viewerElements[i].getParentElement(), elementList);
			}
			elementList.add(viewerElements[i]);
		}
		// Build ancestral lists, one per parent
		List listOfLists = buildAncestralLists(directParentMap);
		// add the parentless elements as well
		if (!parentlessElements.isEmpty())
		{
			listOfLists.add(parentlessElements);
		}
		return listOfLists;
	}

	private List buildAncestralLists(Map directParentMap)
	{
		List listOfLists = new ArrayList();
		Iterator it = directParentMap.entrySet().iterator();
		Map.Entry entry = null;
		List ancestry = null;
		while (it.hasNext())
		{
			entry = (Map.Entry)it.next();
			// Each list is ordered root first, then the shared parent, then its selected children.
			// For example, with root R, parent P and children c1 and c2, the list is [R, P, c1,
			// c2]. Each call to getFilterCriteria therefore sees a complete path.
			ancestry = getAncestry((IViewerElement)entry.getKey());
			ancestry.add(entry.getKey());
			ancestry.addAll((Collection)entry.getValue());
			listOfLists.add(ancestry);
		}
		return listOfLists;
	}

	private List getAncestry(IViewerElement viewerElement)
	{
		List ancestry = new ArrayList();
		IViewerElement parent = viewerElement.getParentElement();
		while (parent != null)
		{
			ancestry.add(parent);
			parent = parent.getParentElement();
		}
		// Ancestors are gathered nearest first while walking up the tree, so they are reversed to
		// put the root first.
		Collections.reverse(ancestry);
		return ancestry;
	}

	private ViewerElementFilteringService getFilteringService()
	{
		return filteringService;
	}

	private ViewerElementSortingService getSortingService()
	{
		return sortingService;
	}

}
