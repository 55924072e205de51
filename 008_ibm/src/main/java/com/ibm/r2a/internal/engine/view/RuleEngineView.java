/*
 * Shows the results of the "Code Review" rule engine as a filtered tree of matches grouped under
 * categories, and keeps a static reference to the last constructed view so that code without a
 * view reference can reach it. The constructor attaches to the engine and the workspace.
 * createPartControl builds the widgets, results, filters, managers, toolbar actions and listeners
 * in an order where each later step uses fields set by earlier ones. Selecting a match reveals its
 * file and marker and fills the status line. A double-click or Enter also opens the file and the
 * details view. Engine changes to ignored matches or resource filters refresh the tree, and
 * dispose detaches from the engine and clears the static reference.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.actions.ManageRulesAction;
import com.ibm.r2a.internal.engine.view.actions.ReportExportAction;
import com.ibm.r2a.internal.engine.view.actions.ReviewCodeAction;
import com.ibm.r2a.internal.engine.view.actions.ViewSortAction;
import com.ibm.r2a.internal.engine.view.details.ProblemDetailsView;
import com.ibm.r2a.internal.engine.view.filter.SeverityFilter;
import com.ibm.r2a.internal.engine.view.filter.StatusFilter;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.ToggleFilter;
import com.ibm.r2a.internal.util.ui.IViewerFactory;
import com.ibm.r2a.internal.util.ui.LayoutUtils;
import com.ibm.r2a.internal.util.ui.SearchBox;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;
import com.ibm.r2a.internal.util.ui.actions.ShowHideSearchBoxAction;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.AbstractEmfAdapter;
import com.ibm.r2a.internal.util.ui.viewerfilter.AbstractFilterViewerFilterAdapter;
import com.ibm.r2a.internal.util.ui.viewerfilter.AndViewerFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.BasicViewerFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.BasicViewerFilterAction;
import com.ibm.r2a.internal.util.ui.viewerfilter.ByClassViewerFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.EmptyParentsFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;

/**
 * The interactive view of the rule engine.
 */
public class RuleEngineView extends ViewPart {

	/**
	 * The ID of this view
	 */
	public static final String RULE_ENGINE_VIEW_ID = "com.ibm.r2a.internal.engine.view.RuleEngineView"; //$NON-NLS-1$

	/** Label indicating that the match is unresolved */
	public static final String UNRESOLVED_LABEL = R2ARuleEnginePlugin.getDefault()
			.getString(ruleEngineViewClass(), "UNRESOLVED_LABEL"); //$NON-NLS-1$

	/** Label indicating that a fix was applied */
	public static final String FIXED_LABEL = R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(),
			"FIXED_LABEL"); //$NON-NLS-1$
	
	/** Label indicating that the match was ignored */
	public static final String IGNORED_LABEL = R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(),
			"IGNORED_LABEL"); //$NON-NLS-1$
	
	/**
	 * Owns the tree viewer and supplies the keyword filter that createViewerFilter combines with
	 * the match filter; it starts hidden until the toolbar toggle shows it.
	 */
	private SearchBox searchBox;

	private TreeViewer treeViewer;

	/**
	 * The enginePropertyListener is attached to this engine only while it is set through
	 * setEngine.
	 */
	private IRuleEngine engine;
	/**
	 * Created once in createPartControl and used as the viewer input; setResults copies into it
	 * rather than replacing it, so the viewer keeps the same input object.
	 */
	private RuleEngineResults results;

	/**
	 * Its file, problem, warning and recommendation counts drive updateTitle; it is shared with
	 * the review action and reset whenever new results are copied in.
	 */
	private EngineListener listener;
	
	private ReviewCodeAction aReviewCode;
	private IAction aFilter;
	private IAction aSort;
	
	
	private IAction aGoTo;
	
	/**
	 * Holds the toggleable severity and status filters; it must be built before createViewerFilter
	 * and setupToolBarActions, which both use it.
	 */
	private BasicViewerFilter matchFilter;
	
	private QuickFixManager qfManager;
	private MarkerManager markerManager;
	
    private ContextMenuManager ctxMgr;
    
	/**
	 * Set by the constructor and cleared by dispose, so getInstance returns null before any view
	 * exists or after it is closed.
	 */
	static private RuleEngineView instance = null;
	static public RuleEngineView getInstance() { return instance; }
	
	/**
	 * Reacts only to real changes (touch notifications are skipped) of the features named
	 * "ignoredMatches" or "resourceFilters"; any other feature change leaves the tree as it is.
	 */
	private AbstractEmfAdapter enginePropertyListener = new AbstractEmfAdapter() {			
		public void notifyChanged(Notification notification) {
			if (!notification.isTouch() && notification.getFeature() instanceof EStructuralFeature) {
				EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
				if ("ignoredMatches".equals(feature.getName())) { //$NON-NLS-1$
					// Skips the refresh once dispose has cleared the static instance.
					if (instance != null) treeViewer.refresh();
				} else if ("resourceFilters".equals(feature.getName())) { //$NON-NLS-1$
					if (instance != null) treeViewer.refresh();
				}
			} 
		}
	};
	
	/**
	 * Release class listeners
	 */
	public void dispose()
	{
		// Dispose of parent resources
		super.dispose();
		
		// release class listeners
		engine.eAdapters().remove(enginePropertyListener);
		// Clearing the static reference makes marker resolution code see no view after this one is
		// closed.
		instance = null;
	}
		
    /**
	 * Constructs a new rule engine view
	 * @throws CoreException
	 */
	public RuleEngineView() throws CoreException {		
		super();
		// Published before any controls exist, so a caller of getInstance may see null treeViewer
		// and managers until createPartControl has run.
		instance = this;
		
		listener = new EngineListener(this);
		// The engine is looked up by the fixed name "Code Review", and setEngine attaches the
		// property listener to it.
		setEngine(R2ARuleEnginePlugin.getDefault().getEngine("Code Review"));
		
		// Refreshes the tree when a project is closing. syncExec runs the refresh on the display
		// thread and waits, and the disposed check is repeated inside because the control may be
		// disposed before the runnable runs.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(new EclipseUtils.ResourceChangeListener() {
			protected void projectClosing(IProject project) {
				if (!treeViewer.getControl().isDisposed()) treeViewer.getControl().getDisplay().syncExec(new Runnable() { public void run() {
					if (!treeViewer.getControl().isDisposed())
						treeViewer.refresh();			
				}});
			}
		});
		
	}

	/**
	 * Update the rule engine associated with the view
	 * @param engine  the new engine.
	 */
	public void setEngine(IRuleEngine engine) {
		// Detaching from the previous engine stops it from refreshing this view; a null engine is
		// accepted on either side.
		if (this.engine != null)
			this.engine.eAdapters().remove(enginePropertyListener);
		this.engine = engine;
		if (this.engine != null)
			this.engine.eAdapters().add(enginePropertyListener);
	}

	public IRuleEngine getRuleEngine() {
		return engine;
	}
	
	public ReviewCodeAction getRunReviewAction() { return aReviewCode; }

	public IAction getGotoAction() { return aGoTo; }

	public MarkerManager getMarkerManager() { return markerManager; }
	
	public QuickFixManager getQuickFixManager() { return qfManager; }

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {		
		// Built first because the tree viewer comes from the search box; keyword search is limited
		// to match objects.
		searchBox = new SearchBox(parent, IViewerFactory.TREE, 
				R2ARuleEnginePlugin.getDefault().getString(getClass(), "KEYWORD_LABEL"), //$NON-NLS-1$
				new Class[] { matchClass() });
		searchBox.setSearchBoxVisible(false);
		
		treeViewer = (TreeViewer) searchBox.getViewer();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(treeViewer.getControl(), "com.ibm.r2a.engine.CodeReviewViewHelpContext"); //$NON-NLS-1$
				
		// The results get a filter adapter over the tree viewer, so they can consult the viewer's
		// filters.
		results = new RuleEngineResults(engine, new AbstractFilterViewerFilterAdapter(treeViewer));

		// Must run before createViewerFilter and setupToolBarActions, which read matchFilter.
		createMatchFilter(results);
		
       // The quick-fix manager needs the results, and the marker manager below takes this
       // quick-fix manager, so the two must be created in this order.
       qfManager = new QuickFixManager(results, getViewSite().getPage());
       qfManager.addListener(new QuickFixManager.IListener() {
            public void fixPerformed(IMatch match, ISolution solution) {}
            public void undoFixPerformed(IMatch match, ISolution solution) {}
			// Other quick-fix callbacks are ignored; only updated matches trigger a refresh.
			public void matchesUpdated(IMatch[] matches) {
				// Documents change in any thread (a quick fix's refactoring): the tree is refreshed
				// in the user interface's thread, unless it has been disposed by then.
				if (!treeViewer.getTree().isDisposed()) treeViewer.getTree().getDisplay().asyncExec(new Runnable() { public void run() {
					if (!treeViewer.getTree().isDisposed()) treeViewer.refresh();
				}});
			}
        });
       // Created after the quick-fix manager, which it receives; showSelection and
       // SolutionMarkerGenerator look markers and matches up through it.
       markerManager = new MarkerManager(engine, results, qfManager, getViewSite().getPage());
       
		// The content provider is set before the input, so the first setInput already builds the
		// category tree.
		treeViewer.setContentProvider(new CategoryMatchTreeContentProvider(results));
		treeViewer.setInput(results);

		CodeReviewLabelProvider labelProvider = new CodeReviewLabelProvider(engine, results);
		// Match rows also show their file name.
		labelProvider.setShowFileForMatch(true);				
		treeViewer.setLabelProvider(labelProvider);
		
		createViewerFilter();
		
		setupToolBarActions(getViewSite().getActionBars().getToolBarManager());

		treeViewer.addSelectionChangedListener( new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// A single click only reveals the match (no editor is opened) and then updates the
				// status line.
				showSelection(false);
				
				displayStatus();
			}
			
		});

		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				showSelection(true);
				launchDetails();
			}			
		});
		
		treeViewer.getTree().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent keyEvent) { }			
			public void keyPressed(KeyEvent keyEvent) {
                // Enter is recognised only when both the character and the key code are CR; it
                // acts like a double-click, and doit stays true so the event is still processed
                // normally.
                if (keyEvent.character == SWT.CR && keyEvent.keyCode == SWT.CR) {
    				showSelection(true);
				launchDetails();
                    keyEvent.doit = true;
                }
			}
		});
		
		ctxMgr = new ContextMenuManager(this);
		
		LayoutUtils.resizableLayout(parent);
		
		// Run last, because the details view reset below receives this fully built view.
		updateTitle();
		
		resetResultView();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
        // setFocus may be called before createPartControl or after the control is disposed, so
        // every link is checked first.
        if (treeViewer != null && treeViewer.getControl() != null && !treeViewer.getControl().isDisposed()) {
		    treeViewer.getControl().setFocus();
        }
	}
		
	/**
	 * @return The tree viewer associated with this view
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * @return The results table associated with the rule engine
	 */
	public RuleEngineResults getResults() {
		return results;
	}

	/**
	 * Update the rule engine results table for this view. This is done by copying 
	 * the given results into the existing results table.
	 * 
	 * @param results The results to be copied into the existing results.
	 */
	public void setResults(RuleEngineResults results) {
		// Counts are reset before the copy, the existing results object is filled in place, and
		// then the title and tree are refreshed.
		listener.reset();
		
		results.copyInto(this.results);
		
		updateTitle();
		
		treeViewer.refresh();
	}
		
	/**
	 * Update the title of the rule engine results view
	 */
	public void updateTitle() {				
		// Set the title
		String title = " "; //$NON-NLS-1$
		// Three title forms: the short title when there is no engine, the long title with review
		// and scope names when no files have been counted, and the execution title with counts
		// otherwise.
		if (engine == null) {
			title = R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(), "CODE_REVIEW_SHORT_TITLE"); //$NON-NLS-1$
		} else {
			String reviewName = engine.getCurrentReview().getName();
			if (listener.getFileCount() == 0) {
				Object[] args = { reviewName, engine.getScope().getName() };
				title = R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(), "CODE_REVIEW_LONG_TITLE", args); //$NON-NLS-1$
			} else {				
				// Argument order is review name, scope name, rules that are both enabled and
				// included, then file, problem, warning and recommendation counts; for example 12
				// rules over 3 files gives 12 and 3 in the third and fourth places.
				Object[] args = { reviewName, 
						engine.getScope().getName(),
						new Integer(EngineUtils.countRules(engine, new AndFilter(new EngineUtils.EnabledFilter(engine), new EngineUtils.IncludedFilter(engine)))),
						new Integer(listener.getFileCount()),
						new Integer(listener.getProblemCount()),
						new Integer(listener.getWarningCount()),
						new Integer(listener.getRecommendationCount()) };				
				title = R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(), "CODE_REVIEW_EXECUTION_TITLE", args); //$NON-NLS-1$
			}
		}		
		setTitle(title);
	}
	
	/**
	 * Reveal the file of the currently selected match and, if that file is
	 * the current Java file, go to the marker of the match.
	 * 
	 * @param	launch - <code>true</code> opens the file in an editor first
	 */
	public void showSelection(boolean launch) {
		IStructuredSelection s = (IStructuredSelection)getTreeViewer().getSelection();
		// Only the first selected element is used, and category or text nodes do nothing.
		Object first = s.getFirstElement();
		if (first instanceof IMatch) {
			// Only the first match link is used, so the match must have at least one link.
			IMatchLink link = (IMatchLink) ((IMatch)first).getMatchLinks().get(0);
			IFile file = EngineUtils.getFile(link);	
			// A link without a file, or with a file that no longer exists, is skipped silently.
			if (file != null && file.exists()) {
				try {														
					if (launch) {
						// The third argument activates the editor, so the active editor used below
						// is the one for this file.
						IDE.openEditor(getSite().getPage(), file, true);					
					}
					
					// if the file is also open in the Java Editor, go to the associated marker
					if (file.equals(JavaCoreUtils.getCurrentJavaFile())) {
						// A null marker just skips the navigation.
						IMarker marker = markerManager.getMarker(link);
						if (marker != null)
							IDE.gotoMarker(getSite().getPage().getActiveEditor(), marker);						
					}
					
				} catch (Exception e) {
					// Any failure while opening or navigating is logged instead of being passed to
					// the caller.
					R2ARuleEnginePlugin.getDefault().error(e);
				}									
			}
		}		
	}
		
	/*===========================================================================
	 * Configuration panes: actions and filters
	 *===========================================================================*/
	
	
	private void setupToolBarActions(IToolBarManager toolBarManager) {
		// The review action shares the engine listener, so a review run updates the counts shown
		// in the title.
		aReviewCode = new ReviewCodeAction(engine, listener);
		toolBarManager.add(aReviewCode);
		
		// Filter action
		aFilter = new BasicViewerFilterAction(matchFilter, treeViewer);
		toolBarManager.add(aFilter);
		
		// Sorting works on the shared results and the tree viewer.
		aSort = new ViewSortAction(engine, results, treeViewer);
		toolBarManager.add(aSort);
		
		toolBarManager.add(new ShowHideSearchBoxAction(searchBox, true));
		// After rules are managed, the tree is refreshed so that rule changes show.
		toolBarManager.add(new ManageRulesAction(new IActionListener() { public void actionPerformed(Action a) { 
			treeViewer.refresh();
		}}));
		toolBarManager.add(new ReportExportAction());
	}
		
	private void createMatchFilter(final RuleEngineResults results) {
		// Builds two groups labelled by the "SEVERITY" and "STATUS" strings; each row of a table
		// pairs a literal with its display name, and every toggle starts on, so nothing is hidden
		// at first.
		matchFilter = new BasicViewerFilter();
		// create filters corresponding to the severity of rules
		Object[][] severities = new Object[][] {
				new Object[] 	{ ProblemSeverity.HIGH_LITERAL , ProblemSeverity.HIGH_LITERAL.getName() },
				new Object[]	{ ProblemSeverity.MEDIUM_LITERAL, ProblemSeverity.MEDIUM_LITERAL.getName() },				
				new Object[]	{ ProblemSeverity.LOW_LITERAL, ProblemSeverity.LOW_LITERAL.getName() }				
		};
		// One toggle for each of the three severities, in the order high, medium, low.
		for (int i = 0; i < severities.length; i++) {
			SeverityFilter filter = 
				new SeverityFilter(engine, (ProblemSeverity) severities[i][0]);
			filter.setName((String) severities[i][1]);
			ToggleFilter toggleFilter = new ToggleFilter(filter);		
			toggleFilter.setOn(true);
			matchFilter.addFilter(
				R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(), "SEVERITY"), //$NON-NLS-1$
				toggleFilter);
		}
		
		// Status toggles use the label constants of this class for unresolved, fixed and ignored
		// matches.
		Object[][] statuses = new Object[][] {
				new Object[]	{ MatchStatus.UNRESOLVED_LITERAL, UNRESOLVED_LABEL },
				new Object[]	{ MatchStatus.FIX_APPLIED_LITERAL, FIXED_LABEL },
		        new Object[] { MatchStatus.IGNORED_LITERAL, IGNORED_LABEL },
		};
		for (int i = 0; i < statuses.length; i++) {
			StatusFilter filter = new StatusFilter( (MatchStatus) statuses[i][0]);
			filter.setName((String) statuses[i][1]);
			ToggleFilter toggledFilter = new ToggleFilter(filter);		
			toggledFilter.setOn(true);
			matchFilter.addFilter(R2ARuleEnginePlugin.getDefault().getString(ruleEngineViewClass(), "STATUS"), toggledFilter); //$NON-NLS-1$
		}		
	}
	
	
	private void createViewerFilter() {
		// only match objects are first filtered and displayed if they match
		ByClassViewerFilter viewerFilter = new ByClassViewerFilter();
		
		// A match is shown only when both the toggle filters and the keyword search accept it.
		AndViewerFilter andFilter = new AndViewerFilter(matchFilter, searchBox.getViewerFilter());
		viewerFilter.setFilter(matchClass(), andFilter);				
		// Category and text nodes are judged through EmptyParentsFilter over the same combined
		// filter instead of being matched directly.
		viewerFilter.setFilter(categoryClass(), new EmptyParentsFilter(andFilter));
		viewerFilter.setFilter(stringClass(), new EmptyParentsFilter(andFilter));
		
		// resetFilters removes earlier filters so repeated calls do not stack them.
		treeViewer.resetFilters();
		treeViewer.addFilter(viewerFilter);
	}

	private void resetResultView()
	{
		// Nothing happens without an active window and page; the shown view is cast to
		// ProblemDetailsView and given this view, and a failure to open it is logged.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();  
		if (window!=null && window.getActivePage()!=null)
		{
			try {
				ProblemDetailsView resultView = (ProblemDetailsView) window.getActivePage().showView("com.ibm.r2a.engine.ProblemDetailsView"); //$NON-NLS-1$
				resultView.reset(this);
			} catch (PartInitException e) {
				R2ARuleEnginePlugin.getDefault().error(e);
			}
		}
	}
	
	/**
	 * Brings the details view forward in the active page; a failure to open it is logged.
	 */
	private void launchDetails() 
	{
		try {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			window.getActivePage().showView("com.ibm.r2a.engine.ProblemDetailsView"); //$NON-NLS-1$
		} catch (PartInitException e) {
			R2ARuleEnginePlugin.getDefault().error(e);
		}
	}
	
	private void displayStatus()
	{
		// The message is built from the rule's severity name, the match's label text and the
		// resource name of its first link; a non-match selection clears the status line.
		IStructuredSelection s = (IStructuredSelection)getTreeViewer().getSelection();
		Object obj = s.getFirstElement();
		if (obj instanceof IMatch) {
			IMatch match = (IMatch)obj;
			// The rule is found through the engine by the match's rule name.
			IProblem rule = (IProblem) engine.findRule(match.getRuleName());
			
			ILabelProvider lp = (ILabelProvider) treeViewer.getLabelProvider();
			String lbl = lp.getText(match);

			getViewSite().getActionBars().getStatusLineManager().setMessage(
					lp.getImage(obj),
					R2ARuleEnginePlugin.getDefault().getString(getClass(), 
							"MATCH_SELECTED_MESSAGE", //$NON-NLS-1$
							new Object[] { rule.getSeverity().getName(),
					lbl,
					((IMatchLink)match.getMatchLinks().get(0)).getResourceName() }));
		} else {
			getViewSite().getActionBars().getStatusLineManager().setMessage(null);
		}
	}

    /**
     * Loads the class by name on each call; a ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the original exception as its cause.
     */
    static Class ruleEngineViewClass()
    {
        try
        {
            return Class.forName("com.ibm.r2a.internal.engine.view.RuleEngineView");
        }
        catch (ClassNotFoundException e)
        {
            Error err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }

    /**
     * Match type used for the keyword search and the match viewer filter.
     */
    static Class matchClass()
    {
        try
        {
            return Class.forName("com.ibm.r2a.internal.engine.IMatch");
        }
        catch (ClassNotFoundException e)
        {
            Error err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }

    /**
     * Category type, filtered through the empty-parents wrapper.
     */
    static Class categoryClass()
    {
        try
        {
            return Class.forName("com.ibm.r2a.internal.engine.ICategory");
        }
        catch (ClassNotFoundException e)
        {
            Error err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }

    /**
     * Text nodes in the tree are filtered like categories.
     */
    static Class stringClass()
    {
        try
        {
            return Class.forName("java.lang.String");
        }
        catch (ClassNotFoundException e)
        {
            Error err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }
    
}
