/*
 * Shows, as a fully expanded tree, the requirements traced from or to one focus requirement. The
 * viewer input is a selection whose first element is that focus, and ReqProTraceContentProvider
 * picks the trace direction from its traceIn flag. The input is set by selectionChanged while
 * linking is on, by FocusOnAction, and by setLinkWithRequirementExplorer. The link flag is
 * restored in init and saved in saveState, and it must be read before doCreatePartControl builds
 * the link action from it. setActionState sets whether the focus, select and trace-editing actions
 * are enabled, based on the tree selection.
 */
package com.ibm.xtools.reqpro.ui.internal.views.trace;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.actions.DeleteTraceAction;
import com.ibm.xtools.reqpro.ui.internal.actions.SelectInRequirementExplorerAction;
import com.ibm.xtools.reqpro.ui.internal.actions.ToggleSuspectAction;
import com.ibm.xtools.reqpro.ui.internal.views.ReqProTraceTreeViewer;
import com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;
import com.ibm.xtools.reqpro.ui.internal.views.queryresults.TraceTreeLabelProvider;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.PlatformUI;

public class ReqProTraceView extends RequirementViewPart implements ISelectionListener {

	public static final String id = "com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceView";
	
	/**
	 * Key of the memento child that stores the link flag as the text "true" or "false".
	 */
	private static final String MEMENTO_LINK_WITH_REQUIREMENT = "LinkWithRequirement";
	private ReqProTraceContentProvider contentProvider;

	private ReqProTraceTreeViewer viewer;

	/**
	 * Stays true when there is no memento or no stored value; init may overwrite it before the
	 * controls and actions exist.
	 */
	private boolean linkWithRequirementExplorer = true;

	private ShowTraceOutAction showTraceOutAction;
	private ShowTraceInAction showTraceInAction;
	
	private FocusOnAction focusOnAction;	
	private LinkWithRequirementExplorerAction linkWithRequirementAction;
    private ToggleSuspectAction markSuspectAction;
    private ToggleSuspectAction clearSuspectAction;	
    private DeleteTraceAction deleteTraceAction;	
	private SelectInRequirementExplorerAction selectInRequirementExplorerAction;

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void doCreatePartControl(Composite parent) {

		// SWT.MULTI allows selecting several elements, but setTraceActionState disables the trace
		// edits unless exactly one element is selected.
		viewer = new ReqProTraceTreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);

		// The provider keeps the viewer so it can clear the input when the focus requirement's
		// project is closing.
		contentProvider = new ReqProTraceContentProvider(viewer);
		
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(new DecoratingLabelProvider(
			new TraceTreeLabelProvider(viewer), PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator()));

        // Register the viewer so that actions, etc. can access it.
        getSite().setSelectionProvider(viewer);

		// Add the actions	
		createActions();

		// Set up context menu for the view.
		createContextMenu();

		// Add drag and drop support
		addDragSupport();

		// Add drop support
		addDropSupport();

		viewer.addSelectionChangedListener(this);

		setGlobalActionHandlers();
		
		// Must run after createActions, because it adds the action fields to the toolbar and they
		// are null before then.
		createToolbarItems();
		
		// Trace-in is the starting direction. The provider flag and the two radio actions are set
		// together so the toolbar matches the tree.
		contentProvider.setTraceIn(true);
		setTraceInActionChecked();
		
        // Register myself as a selection listener
        getViewSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);

		viewer.addOpenListener(this);
		// ALL_LEVELS makes every new input open fully expanded, so a new focus shows its whole
		// trace chain without manual expanding.
		viewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.reqpro.ui.reqproAssocView");		//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		
		// Get the Link with Requirement flag
		if (memento != null) {
			IMemento mementoChild = memento.getChild(MEMENTO_LINK_WITH_REQUIREMENT);
			if(mementoChild != null) {
				String data = mementoChild.getTextData();
				if(data != null) {
					// Any text other than exactly "true" turns linking off; a missing child or
					// missing text leaves the default of true.
					if (data.equals("true"))
						linkWithRequirementExplorer = true;
					else
						linkWithRequirementExplorer = false;
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento memento) {
		super.saveState(memento);

		// A new child is written on each save, and init reads it back through memento.getChild on
		// the next start.
		IMemento childMem = memento.createChild(MEMENTO_LINK_WITH_REQUIREMENT);
		childMem.putTextData(linkWithRequirementExplorer ? "true" : "false");
	}
	
	/**
	 * @return The tree viewer
	 */
	public TreeViewer getTreeViewer() {
		// FocusOnAction and the trace-direction actions use this accessor to reach the tree.
		return (TreeViewer)getViewer();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart#getViewer()
	 */
	public StructuredViewer getViewer() {
		return viewer;
	}

	/**
	 * Sets the menu state to reflect the fact that the TraceIn action is checked
	 */
	public void setTraceInActionChecked() {
		// Both radio actions are set explicitly so that exactly one shows as checked, whether the
		// change came from the toolbar or from startup.
		showTraceInAction.setChecked(true);
		showTraceOutAction.setChecked(false);
	}

	/**
	 * Sets the menu state to reflect the fact that the TraceOut action is checked
	 */
	public void setTraceOutActionChecked() {
		showTraceInAction.setChecked(false);
		showTraceOutAction.setChecked(true);
	}

	/*
	 * Adds the view's actions to the toolbar
	 */
	private void createToolbarItems() {
		IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
        toolBar.add(showTraceOutAction);
        toolBar.add(showTraceInAction);
        toolBar.add(linkWithRequirementAction);
	}

		
	/**
	 * Creates the actions that can be performed in the view.
	 */
	protected void createActions() {
		
		super.createActions();

		focusOnAction = new FocusOnAction(this);

		showTraceOutAction = new ShowTraceOutAction(this);
		showTraceInAction = new ShowTraceInAction(this);
		
		// Receives the flag as it stands after init, so the check box starts in the restored
		// state.
		linkWithRequirementAction = new LinkWithRequirementExplorerAction(this, linkWithRequirementExplorer);		

		// The same action class is built twice: true gives the mark action and false gives the
		// clear action.
		markSuspectAction = new ToggleSuspectAction(true);
		clearSuspectAction = new ToggleSuspectAction(false);		
		deleteTraceAction = new DeleteTraceAction();
		
		// This action is given the viewer itself, not the view.
		selectInRequirementExplorerAction = new SelectInRequirementExplorerAction(viewer);		

	}

	/**
	 * Called when the context menu is about to open.
	 * Populates the context menu with the actions.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		
		super.fillContextMenu(manager);

		// Separators group focus, delete and suspect items, placed after whatever the base class
		// adds.
		manager.add(new Separator());
        manager.add(focusOnAction);

		manager.add(new Separator());
        manager.add(deleteTraceAction);

		manager.add(new Separator());
        manager.add(markSuspectAction);
        manager.add(clearSuspectAction);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.views.RequirementViewPart#fillSelectSubMenu(org.eclipse.jface.action.IMenuManager)
	 */
	protected void fillSelectSubMenu(IMenuManager manager) {
		// Select-in-explorer goes first, above a separator, then the inherited select entries
		// follow.
		manager.add(selectInRequirementExplorerAction);
		
		manager.add(new Separator());		
		
		super.fillSelectSubMenu(manager);
	}

	/**
     * Determines whether various actions for this view should be enabled or disabled.
     */
    protected void setActionState() {

    	super.setActionState();
    	
        // Reads the selection once. Every action below is updated from it, including the focus
        // action's label and enablement.
        IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
        if (selection != null) {
			focusOnAction.setTextFromSelection((IStructuredSelection) viewer.getSelection());
            focusOnAction.updateEnabledState(selection);
            selectInRequirementExplorerAction.updateEnabledState(selection);
            setTraceActionState(selection);
		}
    }

    private void setTraceActionState(IStructuredSelection selection) {
    	// Trace edits need exactly one selected element that isn't the focus root, because the
    	// root has no parent in the tree and so no trace to act on. For example, selecting the
    	// root alone, or selecting two children, disables all three actions.
    	if (selection.size() == 1 && !contentProvider.isFocusElement(selection.getFirstElement())) {
    		RpRequirement txtFrom = (RpRequirement)selection.getFirstElement();
    		// The tree parent is the other end of the trace edge: the selected element is passed
    		// as from and its parent as to.
    		RpRequirement txtTo = viewer.getParentRequirement(txtFrom);
    		markSuspectAction.updateEnabledState(txtFrom, txtTo);
            clearSuspectAction.updateEnabledState(txtFrom, txtTo);
            deleteTraceAction.updateEnabledState(txtFrom, txtTo);
    	} else {
    		markSuspectAction.setEnabled(false);
            clearSuspectAction.setEnabled(false);
            deleteTraceAction.setEnabled(false);
        }
    	
    }
    
    /**
     * Returns the first ReqProTraceView among the active page's view references, or null if there
     * is none. getView(true) restores a view that was only referenced, so calling this can create
     * the view.
     */
    public static ReqProTraceView getCurrentReqProTraceView(){
		IViewReference[] references = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (int i = 0; i < references.length; i++) {
			IViewPart part = references[i].getView(true);
			if ( part instanceof ReqProTraceView ) {
				return (ReqProTraceView)part;
			}
		}
		
		return null;
    	
    }

    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    	// While unlinked, the tree keeps its focus whatever is selected elsewhere.
    	if (!linkWithRequirementExplorer)
    		return;
    	
    	// Only Requirement Explorer selections matter. An empty one clears the tree, and a
    	// selection whose first element isn't a requirement leaves the input as it is.
    	if (part instanceof RequirementExplorer && selection instanceof IStructuredSelection){
    		IStructuredSelection newSelection = (IStructuredSelection)selection;
    		if (newSelection.isEmpty()) {
    			viewer.setInput(null);
    		} else if (newSelection.getFirstElement() instanceof RpRequirement) {
    			IStructuredSelection currentSelection = (IStructuredSelection)viewer.getInput();
    			// Skips setInput when the focus would not change, because setting the input again
    			// would rebuild and re-expand the whole tree.
    			if (isInputSame(currentSelection, newSelection))
    				return;
    			
    			viewer.setInput(newSelection);
    		}
    	}
    }

    /**
     * Compares the first elements by identity. For example, two different selection objects that
     * both start with requirement R count as the same. Two nulls count as the same, and a single
     * null does not.
     */
    private boolean isInputSame(IStructuredSelection current, IStructuredSelection newInput) {
    	if (current == newInput)
    		return true;
    	
    	if (current == null || newInput == null)
    		return false;
    	
    	if (current.getFirstElement() == newInput.getFirstElement())
    		return true;
    
    	return false;
    }

	public void setLinkWithRequirementExplorer(boolean b) {
		this.linkWithRequirementExplorer = b;
		// Turning linking on loads the explorer's selected requirement as the focus at once.
		// Turning it off keeps the current tree unchanged.
		if (b) {
			// Set the input from the Requirement Explorer
			RpRequirement requirement = getSelectedRequirement();
			if (requirement != null)
				viewer.setInput(new StructuredSelection(requirement));
		}
	}
	
	/**
	 * @return The selected requirement in the Requirement Explorer
	 */
	private RpRequirement getSelectedRequirement() {
		// Gives null when no explorer is open or when its first selected element isn't a
		// requirement.
		RequirementExplorer requirementExplorer = RequirementExplorer.getCurrentExplorer();
		if (requirementExplorer != null) {
			IStructuredSelection selection = requirementExplorer.getSelection();
			if(selection.getFirstElement() instanceof RpRequirement)
				return (RpRequirement)selection.getFirstElement();
		}
			
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// Remove myself as a selection listener
	    getViewSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		// The listener is removed before the base class disposes, so no workbench selection
		// reaches this view after that point.
		super.dispose();
	}
}
