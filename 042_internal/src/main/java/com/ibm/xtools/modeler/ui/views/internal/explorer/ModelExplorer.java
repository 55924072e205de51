package com.ibm.xtools.modeler.ui.views.internal.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.LabelRefreshEvent;
import com.ibm.xtools.common.core.internal.util.LabelUpdateEvent;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.internal.viewers.explorer.BaseTreeViewerDecorator;
import com.ibm.xtools.common.core.internal.viewers.explorer.ExpandToLevelViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.core.internal.viewers.explorer.SetSelectionViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.UpdateViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementFilteringService;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementSortingService;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;
import com.ibm.xtools.common.ui.internal.action.ActionManager;
import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.actions.RepeatActionHandler;
import com.ibm.xtools.common.ui.internal.actions.global.GlobalActionManager;
import com.ibm.xtools.common.ui.internal.dnd.drag.DelegatingDragSourceAdapter;
import com.ibm.xtools.common.ui.internal.dnd.drag.DragSourceContext;
import com.ibm.xtools.common.ui.internal.dnd.drop.DelegatingDropTargetAdapter;
import com.ibm.xtools.common.ui.internal.dnd.drop.DropTargetContext;
import com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart;
import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;
import com.ibm.xtools.common.ui.internal.views.explorer.ExplorerProviderFactory;
import com.ibm.xtools.common.ui.internal.views.explorer.ISortedPart;
import com.ibm.xtools.common.ui.internal.views.explorer.StartTreeInlineEditingMessage;
import com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.internal.ui.actions.FindAndReplaceActionHandler;
import com.ibm.xtools.presentation.properties.ui.internal.views.PropertiesBrowserPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * The Model Explorer view.
 */
public class ModelExplorer
        extends StructuredViewPart
        implements ILabelProviderListener, ISetSelectionTarget, IInlineTextEditorPart,
        ISortedPart, ITabbedPropertySheetPageContributor {

    /** Level to which the elements should be expanded by default */
    private static final int EXPAND_LEVEL = 1;

    /** Empty IViewerElement array */
    private static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];

    /**
     * TreeInlineTextEditor for the tree viewer
     */
    private TreeInlineTextEditor treeInlineEditor;

    /**
     * Tree viewer widget
     */
    private TreeViewer viewer;

    /**
     * Tree viewer decorator to be used for actual implementation of tree viewer features class
     */
    private BaseTreeViewerDecorator decoratedTreeViewer;

    /**
     * Reference to the model explorer action group for initialization on startup, disposal on
     * shutdown, and providing views access to View State the ActionGroup holds
     */
    private ModelExplorerActionGroup modelExplorerActionGroup;

    /**
     * Reference to the root elements for the model explorer. Used to help initialize the viewer
     */
    private IViewerElement rootElement;

    /**
     * Reference to the model explorer content provider for the model explorer's viewer
     */
    private IExplorerTreeContentProvider contentProvider;

    /**
     * Reference to the Model Label Provider for the viewer
     */
    private ILabelProvider labelProvider;

    /**
     * Delta that will be used when auto expanding elements (number of levels)
     */
    private static final int AUTO_EXPAND_LEVEL = 1;

    /**
     * Reference to the sorter
     */
    private ViewerSorter sorter;

    /**
     * Reference to the filter
     */
    private ViewerFilter filter;

    private GlobalAction deleteAction;

    private GlobalAction renameAction;

    /**
     * Default constructor for the Model Explorer view
     */
    public ModelExplorer() {
        super();
    }

    @SuppressWarnings("nls")
    static Class actionManagerClass;
    @SuppressWarnings("nls")
    static Class commandManagerClass;
    @SuppressWarnings("nls")
    static Class propertySheetPageClass;
    @SuppressWarnings("nls")
    static Class inlineTextEditorPartClass;
    @SuppressWarnings("nls")
    static Class projectClass;

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class key) {
        // Each adapter class is resolved by name once and cached in a static field; later calls
        // compare by identity with the cached Class. A class that cannot be found is rethrown as
        // NoClassDefFoundError rather than returned as null.
        Class c = actionManagerClass;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.common.ui.internal.action.ActionManager");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            actionManagerClass = c;
        }
        // The checks run in a fixed order, and each match returns at once; a key that matches none
        // of the four goes to the superclass.
        if (c == key) {
            return ActionManager.getDefault();
        }

        Class c1 = commandManagerClass;
        if (c1 == null) {
            try {
                c1 = Class.forName("com.ibm.xtools.common.core.internal.command.CommandManager");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            commandManagerClass = c1;
        }
        if (c1 == key) {
            return ActionManager.getDefault().getCommandManager();
        }

        Class c2 = propertySheetPageClass;
        if (c2 == null) {
            try {
                c2 = Class.forName("org.eclipse.ui.views.properties.IPropertySheetPage");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            propertySheetPageClass = c2;
        }
        if (c2 == key) {
            // A new properties page is made on every request for IPropertySheetPage; no instance
            // is kept by this view.
            return new PropertiesBrowserPage(this);
        }

        Class c3 = inlineTextEditorPartClass;
        if (c3 == null) {
            try {
                c3 = Class.forName("com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            inlineTextEditorPartClass = c3;
        }
        if (c3 == key) {
            // The view is its own inline text editor part, so it is returned directly rather than
            // an adapter object.
            return this;
        }
        return super.getAdapter(key);
    }

    /**
     * Creates PartControl control structures
     * 
     * @param parent
     */
    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#createPartComponents(org
     * .eclipse.swt.widgets.Composite)
     */
    protected void createPartComponents(Composite parent) {
        createViewer(parent);
    }

    /**
     * Initializes PartControl components
     */
    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#initPartComponents()
     */
    protected void initPartComponents() {
        super.initPartComponents();
        initContextMenu("com.ibm.xtools.modeler.ModelExplorerContextMenu"); //$NON-NLS-1$
        initActionBars();
        initDragAndDrop();
        initTreeInlineEditor();

        setGlobalActionHandlers();
    }

    /**
     * Lazy getter for the tree content provider. Instantiate the content provider if it hasn't
     * been created yet
     * 
     * @return the tree viewer content provider
     */
    private IExplorerTreeContentProvider getModelExplorerTreeContentProvider() {
        if (contentProvider == null) {
            // The provider is bound to the viewer, view ID and root at first use, so the viewer
            // must exist before the first call.
            contentProvider = ExplorerProviderFactory.makeTreeContentProvider(getTreeViewer(),
                    getId(), getRootElement());
        }
        return contentProvider;
    }

    /**
     * Sets action handlers for the default Global actions
     */
    protected void setGlobalActionHandlers() {
        getViewSite().getActionBars().setGlobalActionHandler(
                ActionFactory.UNDO.getId(),
                GlobalActionManager.getInstance().createActionHandler(this, GlobalActionId.UNDO));
        getViewSite().getActionBars().setGlobalActionHandler(
                ActionFactory.REDO.getId(),
                GlobalActionManager.getInstance().createActionHandler(this, GlobalActionId.REDO));
        getViewSite().getActionBars().setGlobalActionHandler("com.ibm.xtools.modeler.edit.repeat", //$NON-NLS-1$
                new RepeatActionHandler(this));
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.FIND.getId(),
                new FindAndReplaceActionHandler(this));
        getViewSite().getActionBars().setGlobalActionHandler(
                IDEActionFactory.BOOKMARK.getId(),
                GlobalActionManager.getInstance().createActionHandler(this, GlobalActionId.BOOKMARK));

        // register key bindings for the delete and rename actions
        getDeleteAction().setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
        // The delete and rename actions are bound to the standard edit command IDs. They are
        // registered with the key binding service, which is separate from the global handlers
        // above.
        getSite().getKeyBindingService().registerAction(getDeleteAction());

        getRenameAction().setActionDefinitionId("org.eclipse.ui.edit.rename"); //$NON-NLS-1$
        getSite().getKeyBindingService().registerAction(getRenameAction());

        getViewSite().getActionBars().updateActionBars();
    }

    /**
     * @return the current delete action handler, or a new one if not currently defined.
     */
    protected GlobalAction getDeleteAction() {
        // An existing global action is reused if there is one; a new handler is created only when
        // none exists. The same instance is returned later for unregistering.
        if (deleteAction == null) {
            deleteAction = GlobalActionManager.getInstance().getGlobalAction(this,
                    GlobalActionId.DELETE);
            if (deleteAction == null) {
                deleteAction = GlobalActionManager.getInstance().createActionHandler(this,
                        GlobalActionId.DELETE);
            }
        }
        return deleteAction;
    }

    /**
     * @return the current rename action handler, or a new one if not currently defined.
     */
    protected GlobalAction getRenameAction() {
        if (renameAction == null) {
            renameAction = GlobalActionManager.getInstance().getGlobalAction(this,
                    GlobalActionId.RENAME);
            if (renameAction == null) {
                renameAction = GlobalActionManager.getInstance().createActionHandler(this,
                        GlobalActionId.RENAME);
            }
        }
        return renameAction;
    }

    /**
     * UnSets the Global Action Handlers for the viewer
     */
    protected void unSetGlobalActionHandlers() {
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), null);
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), null);
        getViewSite().getActionBars().setGlobalActionHandler("com.ibm.xtools.modeler.edit.repeat", //$NON-NLS-1$
                null);
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.FIND.getId(), null);
        // RENAME is cleared here even though no global handler was set for it above; rename is
        // unregistered from the key bindings below.
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.RENAME.getId(), null);
        getViewSite().getActionBars().setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(),
                null);

        // The getters return the cached instances, so the same action objects registered earlier
        // are unregistered here.
        getSite().getKeyBindingService().unregisterAction(getDeleteAction());
        getSite().getKeyBindingService().unregisterAction(getRenameAction());
    }

    /**
     * Creates the TreeViewer control
     * 
     * @param parent
     */
    protected void createViewer(Composite parent) {

        // The decorator is created right after the viewer is set, because it wraps the viewer
        // instance it is given; creating it earlier would wrap a null viewer.
        setTreeViewer(new TreeViewerWithProgress(parent, SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.MULTI));
        // Hash lookup lets elements be found by equality when refresh and update are called with
        // IViewerElements.
        getTreeViewer().setUseHashlookup(true);
        getTreeViewer().setAutoExpandLevel(AUTO_EXPAND_LEVEL);
        // Instantiating the tree viewer decorator
        getTreeViewerDecorator();
    }

    /**
     * Sets the current Tree Viewer
     */
    protected void setTreeViewer(TreeViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Convenience method for TreeViewer access -> just calls getTreeViewer()
     */
    public StructuredViewer getViewer() {
        return getTreeViewer();
    }

    /**
     * Returns the current Tree Viewer
     */
    protected TreeViewer getTreeViewer() {
        return this.viewer;
    }

    /**
     * Creates the part's control, restoring view state and initializing sub components
     * 
     * @param parent
     *            Composite parent
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#createPartControl
     * (org.eclipse.swt.widgets.Composite)
     */
    public void createPartControl(Composite parent) {
        super.createPartControl(parent);
        // The action group restores its saved state only after the superclass has built the
        // controls, and a refresh then applies the restored settings to the tree.
        getModelExplorerActionGroup().restoreState(getDialogSettings());
        getViewer().refresh();
    }

    /**
     * Restore the view state from a memento
     * 
     * @param memento
     *            the view state memento
     */
    protected void restoreState(IMemento memento) {
    }// restoreState

    /**
     * Save the current view state
     * 
     * @param memento
     *            the view state memento
     */
    public void saveState(IMemento memento) {
    }// saveState

    /**
     * Overriden to provided the default ID for the help context
     */
    protected String getDefaultHelpContextId() {
        return "com.ibm.xtools.modeler.rs_u_mdl_explorer"; //$NON-NLS-1$
    }

    /**
     * Sets up and initializes the drag and drop handling
     */
    protected void initDragAndDrop() {
        // The same set of operations is used for both drag and drop, so every operation that can
        // be dragged can also be dropped.
        int ops = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;

        // get Drop Target
        TreeViewer localViewer = getTreeViewer();

        // Drag source initialization
        DragSource dragSource = new DragSource(localViewer.getControl(), ops);

        dragSource.addDragListener(new DelegatingDragSourceAdapter(new DragSourceContext(this)));

        // Drop Target initialization
        DelegatingDropTargetAdapter adapter = new DelegatingDropTargetAdapter(
                new DropTargetContext(this, localViewer.getControl()));
        // Drop transfer types come from the delegating adapter, so the accepted types are whatever
        // its transfer agents support.
        localViewer.addDropSupport(ops, adapter.getAllTransferAgents(), adapter);

    }

    /**
     * Returns the root viewer element, creating it if needed
     * 
     * @return BaseViewerElement of the root
     */
    protected IViewerElement getRootElement() {
        if (rootElement == null) {
            rootElement = new BaseViewerElement(null);
        }
        return rootElement;
    }

    /**
     * getter for the action group
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#getActionGroup()
     */
    protected ActionGroup getActionGroup() {
        return getModelExplorerActionGroup();
    }

    /**
     * Get the tree content provider for this part
     * 
     * @return the tree content provider
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#getContentProvider()
     */
    protected IStructuredContentProvider getContentProvider() {
        return getModelExplorerTreeContentProvider();
    }

    /**
     * Get the label provider for this part
     * 
     * @return the label provider
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#getLabelProvider()
     */
    protected ILabelProvider getLabelProvider() {
        if (labelProvider == null) {
            labelProvider = new ModelLabelProvider();
        }
        return labelProvider;
    }

    /**
     * Returns the viewer's filter, creating it if needed
     * 
     * @return ViewerFilter the filter
     */
    public ViewerFilter getFilter() {
        if (filter == null) {
            ViewerElementFilteringService filteringService = ExplorerProviderFactory
                    .makeViewerFilter(getTreeViewer(), getViewSite().getId());
            getModelExplorerActionGroup().initFilteringServices(filteringService);
            filter = filteringService.getFilter();
        }
        return filter;
    }

    /**
     * Returns the viewer's sorter, creating it if needed
     * 
     * @return ViewerSorter the sorter
     */
    protected ViewerSorter getSorter() {
        if (sorter == null) {
            ViewerElementSortingService sortingService = ExplorerProviderFactory
                    .makeViewerSorter(getTreeViewer(), getViewSite().getId());
            // The sorting service is likewise handed to the action group before its sorter is
            // cached.
            getModelExplorerActionGroup().initSortingServices(sortingService);
            sorter = sortingService.getSorter();
        }
        return sorter;
    }

    /**
     * Returns the viewer input element for this view -> the rootElement
     * 
     * @return Object root element
     */
    protected Object getInput() {
        return getRootElement();
    }

    /**
     * @return the ModelExplorerActionGroup
     */
    protected ModelExplorerActionGroup getModelExplorerActionGroup() {
        if (modelExplorerActionGroup == null) {
            modelExplorerActionGroup = new ModelExplorerActionGroup(this);
        }
        return modelExplorerActionGroup;
    }

    /**
     * Disposes of Part components
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#dispose()
     */
    public void dispose() {
        // Handlers and key bindings are removed first, while the view site is still valid. The
        // action group saves its state before super.dispose runs.
        unSetGlobalActionHandlers();

        getLabelProvider().removeListener(this);
        getLabelProvider().dispose();

        // This assumes initTreeInlineEditor has run; the editor is not created lazily.
        getTreeInlineEditor().dispose();
        getModelExplorerActionGroup().saveState(getDialogSettings());
        super.dispose();
        // The decorator is only disposed if it was ever created; calling the getter here would
        // otherwise create one just to dispose it.
        if(isTreeViewerDecoratorCreated()) {
            getTreeViewerDecorator().dispose();            
        }
    }

    private boolean isTreeViewerDecoratorCreated() {
        if(decoratedTreeViewer!=null) {
            return true;
        }
        return false;
    }

    /**
     * Sets the selection in the Model Explorer, revealing and/or expanding the selection as
     * specified.
     * 
     * @param elementData
     *            Object[] array containing IViewerElements and/or whatever the content provider can
     *            find an IViewerElement for
     * @param reveal
     *            boolean to determine if the Model Explorer should reveal the selection
     * @param expand
     *            <code>true</code> to expand the specified IViewerElements
     */
    public void setSelection(Object[] elementData, boolean reveal, boolean expand) {
        setSelection(elementData, reveal, expand, false);
    }

    /**
     * Sets the selection in the Model Explorer, revealing and/or expanding the selection as
     * specified.
     * 
     * @param elementData
     *            Object[] array containing IViewerElements and/or whatever the content provider can
     *            find an IViewerElement for
     * @param reveal
     *            boolean to determine if the Model Explorer should reveal the selection
     * @param expand
     *            <code>true</code> to expand the specified IViewerElements
     * @param refreshParent
     *            <code>true</code> to refresh the parent of the elements being selected
     */
    @SuppressWarnings("restriction")
    public void setSelection(Object[] elementData, boolean reveal, boolean expand,
            boolean refreshParent) {
        // Plain IViewerElements pass through as they are; other objects are mapped by the content
        // provider. If nothing maps, the whole call does nothing, including taking focus.
        IViewerElement[] viewerElements = getViewerElements(elementData);
        if (viewerElements.length > 0) {
            // This runs before the refresh so that elements hidden by the current filters are made
            // visible, and the refresh below then shows them.
            boolean filterSettingsChanged = checkForFilteredElements(viewerElements);
            // ensure if these selections have been filtered that they be shown
            if (refreshParent || filterSettingsChanged) {
                // A filter change needs a full refresh; otherwise only the first element's parent,
                // or the root when it has none, is refreshed. With refreshParent, a selection
                // spread over several parents therefore refreshes only the first parent.
                if (filterSettingsChanged) {
                    getTreeViewer().refresh();
                } else {
                    if (viewerElements[0].getParentElement() != null) {
                        getTreeViewer().refresh(viewerElements[0].getParentElement());
                    } else {
                        getTreeViewer().refresh(getRootElement());
                    }
                }
            }

            if (expand) {
                // Expansion is sent before the selection message so the selected items are already
                // in the expanded tree when they are selected and revealed.
                getTreeViewerDecorator().sendViewerMessage(
                        new ExpandToLevelViewerMessage(viewerElements, getTreeViewerDecorator(),
                                EXPAND_LEVEL));
            }

            getTreeViewerDecorator().sendViewerMessage(
                    new SetSelectionViewerMessage(getTreeViewerDecorator(), viewerElements, reveal));

            // if we have something to select, we'll forcefully take focus
            getViewer().getControl().forceFocus();
        }
    }

    /**
     * Sort through element data and return corresponding IViewerElements
     * 
     * @param elementData
     *            Array of Object containing a mixture of IViewerElements and whatever the
     *            provider can find an IViewerElement for
     * @return IViewerElement[] containing any IViewerElements that were part of
     *         elementData and whatever for which the provider returned IViewerElements
     */
    private IViewerElement[] getViewerElements(Object[] elementData) {
        List viewerElementList = new ArrayList();

        List viewerElementDataList = new ArrayList();
        IViewerElement[] viewerElements = EMPTY_ELEMENT_ARRAY;

        // Input order is not kept: in the returned array, direct IViewerElements come first,
        // followed by the ones the provider mapped.
        for (int i = 0; i < elementData.length; i++) {

            if (elementData[i] instanceof IViewerElement) {
                viewerElementList.add(elementData[i]);
            } else {
                viewerElementDataList.add(elementData[i]);
            }
        }

        if (!viewerElementDataList.isEmpty()) {
            // The true argument here differs from the false used when labels change; its meaning
            // lies with the content provider.
            viewerElements = getModelExplorerTreeContentProvider().getCorrespondingViewerElements(
                    viewerElementDataList.toArray(), true);
        }

        if (!viewerElementList.isEmpty()) {
            // When only mapped elements exist, the provider's array is returned as it is; the list
            // is merged only when direct elements are present.
            if (viewerElements.length > 0) {
                viewerElementList.addAll(Arrays.asList(viewerElements));
            }
            viewerElements = (IViewerElement[]) viewerElementList
                    .toArray(EMPTY_ELEMENT_ARRAY);
        }
        return viewerElements;
    }

    /**
     * Asks the action group whether any of the given elements are hidden by the Model Explorer's
     * current filter settings, letting it adjust those settings if needed.
     * 
     * @param viewerElements
     * @return boolean indicating whether or not the Filter settings needed to be changed
     */
    private boolean checkForFilteredElements(IViewerElement[] viewerElements) {
        return getModelExplorerActionGroup().checkForFilteredElements(viewerElements);
    }

    /**
     * Part of part interface to allow set selection from outside
     * 
     * @param selection
     *            elements to be selected
     */
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            Object[] elements = ((IStructuredSelection) selection).toArray();
            setSelection(elements, true, true);
        } else {
            // Any selection that is not structured, including null, is traced and then rejected
            // with IllegalArgumentException.
            IllegalArgumentException iae = new IllegalArgumentException("selection"); //$NON-NLS-1$

            Trace.throwing(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), iae.getMessage(), iae);
            throw iae;
        }
    }

    /**
     * Getter for the tree viewer decorator
     * 
     * @return tree viewer decorator
     */
    BaseTreeViewerDecorator getTreeViewerDecorator() {
        if (decoratedTreeViewer == null) {
            decoratedTreeViewer = new BaseTreeViewerDecorator(getTreeViewer(), getRootElement());
        }
        return decoratedTreeViewer;
    }

    /**
     * Called by subclasses after the initComponents routines to allow for end of initialization
     * activities, such as hook up listeners
     */
    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#initListeners()
     */
    protected void initListeners() {
        super.initListeners();
        // Added after the superclass listeners; dispose removes this listener before disposing the
        // provider.
        getLabelProvider().addListener(this);
    }

    /**
     * Called when the label provider reports a change
     * 
     * @param event
     *            LabelProviderChangedEvent
     */
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProviderListener#labelProviderChanged(org
     * .eclipse.jface.viewers.LabelProviderChangedEvent)
     */
    public void labelProviderChanged(final LabelProviderChangedEvent event) {
        // Both the element array and the single element must be non-null to take the targeted
        // path; anything else falls through to a full tree refresh.
        if (event.getElements() != null && event.getElement() != null) {
            IViewerElement[] viewerElements = getModelExplorerTreeContentProvider()
                    .getCorrespondingViewerElements(event.getElements(), false);
            if (viewerElements.length > 0) {
            	/* Label refresh event */
                if (!(event instanceof LabelUpdateEvent)) {
                
                // a LabelRefreshEvent needs a full tree item refresh, others only an update
                final boolean fullRefresh = event instanceof LabelRefreshEvent;
                // Parents are gathered in a set so a parent shared by several changed elements is
                // refreshed once, not once per child.
                final Set set = new HashSet();
                for (int i = 0; i < viewerElements.length; i++) {

                    IViewerElement viewerElement;
                    if (viewerElements[i].getParentElement() != null) {
                        viewerElement = viewerElements[i].getParentElement();
                    } else {
                        // Top-level elements have no parent element, so the root stands in for
                        // them; it is also the viewer input, so refreshing it covers the top row
                        // of the tree.
                        viewerElement = getRootElement();
                    }
                    set.add(viewerElement);
                    
                    if (fullRefresh) {
                        getTreeViewer().refresh(viewerElements[i]);
                    } else {
                        // update the element; its parent is refreshed afterwards
                        getTreeViewer().update(viewerElements[i], null);
                    }
                }
                    // The check compares the event source by identity with the workbench label
                    // decorator; a decoration change alters only how items look, so re-reading the
                    // parents' children is skipped for it.
                    boolean isDecorationEvent = event.getSource() == PlatformUI.getWorkbench()
                            .getDecoratorManager().getLabelDecorator();
                    
                    if (!isDecorationEvent) {
                        for (Iterator i = set.iterator(); i.hasNext();) {
                            // The false argument refreshes the parents' structure without updating
                            // every existing child label again, since the changed children were
                            // already refreshed or updated above.
                            getTreeViewer().refresh(i.next(), false);
                        }
                    }
                return;
                }
                // Posted rather than sent, so the update runs later through the decorator's
                // message queue instead of during this listener call.
                getTreeViewerDecorator().postViewerMessage(
                    new UpdateViewerMessage(viewerElements, getTreeViewerDecorator()));
            }
        } else {// assume that if elements is null, this is a complete reset.
            // A null element array, or a null single element, is treated as a complete reset of
            // the whole tree.
            getTreeViewer().refresh();
        }
    }

    /**
     * Constructs a list of action IDs to be disabled on the TreeInlineEditor
     * 
     * @return List of Strings -> the action IDs
     */
    private List makeDisabledActionsIdsList() {
        List l = new ArrayList();
        // The repeat action is disabled while inline editing, so repeating a command cannot run in
        // the middle of a rename.
        l.add("com.ibm.xtools.modeler.edit.repeat"); //$NON-NLS-1$
        return l;
    }

    /**
     * Initializes the Tree Inline Editor for the viewer
     */
    private void initTreeInlineEditor() {
        treeInlineEditor = ExplorerProviderFactory.makeTreeInlineEditor(getTreeViewer(),
                getViewSite().getActionBars(), makeDisabledActionsIdsList(),
                new ModelElementEditStringProvider());
    }

    /**
     * Getter for the TreeInlineTextEditor
     * 
     * @return {@link TreeInlineTextEditor}
     */
    private TreeInlineTextEditor getTreeInlineEditor() {
        return treeInlineEditor;
    }

    /**
     * Posts a message to start inline editing in the viewer
     */
    public void startInlineEdit() {
        getTreeViewerDecorator().postViewerMessage(
            // TreeInlineEditor handle if we don't have a selection... pass null
            new StartTreeInlineEditingMessage(null, getTreeViewerDecorator(), getTreeInlineEditor()));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart#startInlineEdit(java.lang.Object
     * )
     */
    /**
     * Selects the given object, then starts inline editing through the inherited implementation
     */
    public void startInlineEdit(final Object object) {
        getTreeViewerDecorator().postViewerMessage(
            // TreeInlineEditor handle if we don't have a selection... pass null
            new StartTreeInlineEditingMessage(null, getTreeViewerDecorator(), getTreeInlineEditor()) {

                protected void doRun() {
                    // The object is selected when the posted message runs, not at call time, and
                    // the inherited edit then works on that selection.
                    selectReveal(new StructuredSelection(object));
                    super.doRun();
                }
            });
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart#startInlineEdit(java.lang.Object
     * , java.lang.Runnable)
     */
    /**
     * Selects the given object and then runs the given runnable instead of the inherited
     * inline editing.
     */
    public void startInlineEdit(final Object object, final Runnable editingRunnable) {
        getTreeViewerDecorator().postViewerMessage(
            // TreeInlineEditor handle if we don't have a selection... pass null
            new StartTreeInlineEditingMessage(null, getTreeViewerDecorator(), getTreeInlineEditor()) {

                /*
                 * Select the given object and run the given runnable
                 * 
                 * @see
                 * com.ibm.xtools.common.ui.internal.views.explorer.StartTreeInlineEditingMessage
                 * #doRun()
                 */
                protected void doRun() {
                    selectReveal(new StructuredSelection(object));
                    // The given runnable replaces the inherited inline edit; super.doRun is never
                    // called here.
                    editingRunnable.run();
                }
            });
    }

    /** Handle double-clicked event: either run the Open action or toggle expand state */
    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#handleDoubleClickedEvent
     * (com.ibm.xtools.common.core.internal.services.explorer.IViewerElement)
     */
    protected void handleDoubleClickedEvent(IViewerElement element) {

        GlobalAction openAction = null;

        Class c = projectClass;
        if (c == null) {
            try {
                c = Class.forName("org.eclipse.core.resources.IProject");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            projectClass = c;
        }

        // A project element uses the open-project action; any other element uses the action
        // registered as "open".
        if (element.getAdapter(c) != null) {

            openAction = GlobalActionManager.getInstance().getGlobalAction(this,
                    GlobalActionId.OPEN_PROJECT);
        } else {
            openAction = GlobalActionManager.getInstance().getGlobalAction(this,
                    "open");
        }

        // When there is no open action, or it is disabled, a double click toggles expansion
        // instead, but only for elements that can be expanded.
        if (openAction != null && openAction.isEnabled()) {

            openAction.run();
        } else {
            // no enabled open action: toggle the expanded state instead

            if (getTreeViewer().isExpandable(element)) {
                getTreeViewer().setExpandedState(element, !getTreeViewer().getExpandedState(element));
            }
        }
    }

    /**
     * Adds groups to the ContextMenu
     * 
     * @param menuManager
     *            IMenuManager on which to add the groups
     */
    protected void addContextMenuGroups(IMenuManager menuManager) {
        menuManager.add(new Separator());
        menuManager.add(new Separator("addGroup"));//$NON-NLS-1$        
        menuManager.add(new GroupMarker("shortcutGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("visualizeGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("navigateGroup"));//$NON-NLS-1$
        menuManager.add(new GroupMarker("postNavigateGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("fileGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("editGroup"));//$NON-NLS-1$
        // The refactor submenu sits between the edit and profile groups, so contributions to its
        // groups appear in that place.
        addRefactorSubmenu(menuManager);
        menuManager.add(new Separator("profileGroup"));//$NON-NLS-1$        
        menuManager.add(new Separator("findGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("importGroup"));//$NON-NLS-1$
        // The superclass groups go after the import group and before the validate group.
        super.addContextMenuGroups(menuManager);
        menuManager.add(new Separator("validateGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("restGroup"));//$NON-NLS-1$
        menuManager.add(new Separator("prePropertiesGroup"));//$NON-NLS-1$
        menuManager.add(new GroupMarker("propertiesGroup"));//$NON-NLS-1$

    }

    /**
     * Adds the "Refactor" submenu MenuManager and its required groups to the given menu manger
     * 
     * @param aMenuManager
     */
    @SuppressWarnings("restriction")
    protected void addRefactorSubmenu(IMenuManager aMenuManager) {
        // The leading % makes this a key looked up in the common UI plugin's resource bundle, not
        // a literal label.
        String refactorMenuName = Platform.getResourceString(CommonUIPlugin.getDefault().getBundle(), "%refactor.menu");//$NON-NLS-1$

        IMenuManager refactorSubmenu = new MenuManager(
                refactorMenuName, "com.ibm.xtools.common.ui.actions.RefactorMenu"); //$NON-NLS-1$

        // populate refactor menu
        refactorSubmenu.add(new GroupMarker("topGroup")); //$NON-NLS-1$
        refactorSubmenu.add(new GroupMarker("renameGroup")); //$NON-NLS-1$

        // add the submenu to the given menu
        aMenuManager.add(refactorSubmenu);
    }

    /**
     * @return A String Key representing the current sorting criterion
     */
    public String getActiveSortCriterionId() {
        return getModelExplorerActionGroup().getActiveSortCriteiornId();
    }

    /**
     * Overriding the default one to provide a decorated viewer
     * 
     * @see com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart#makeSiteSelectionProvider()
     */
    protected ISelectionProvider makeSiteSelectionProvider() {
        // Site selection goes through the decorator rather than the raw viewer, so selection
        // listeners see the decorator's view of the selection.
        return getTreeViewerDecorator();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor#getContributorId()
     */
    public String getContributorId() {
        return "com.ibm.xtools.modeler.ui.properties";
    }
    
}
