package com.ibm.r2a.internal.engine.view.details;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.engine.view.common.DetailsTabBuilder;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * This class represents the matches details view.
 * When a match is selected in the rule engine view,
 * the details of this match are shown in this object.
 * 
 */

public class ProblemDetailsView extends ViewPart {

    /**
     * Problem details view ID, this must be set on any extension that must reference
     * this view. 
     */
    public static final String PROBLEM_DETAILS_VIEW_ID = "com.ibm.r2a.engine.ProblemDetailsView";
    
    /** Private fields. */
    private IMatch lastMatch = null;
    
    /** Listeners and services of this view. */
    private ISelectionChangedListener selectionListener;
    private MouseListener mouseListener;
    private KeyListener keyListener;
    private IRuleEngine engine;
    private DetailsTabBuilder tabs;

    
    /**
     * Called by the workbench.
     * Creates the detail tabs and hooks up to the rule engine view, if it is open.
     */
    public void createPartControl(Composite parent) {
    	// Tabs are built only once; a repeated call leaves the existing tabs and listeners in
    	// place.
    	if (tabs == null) {tabs = new DetailsTabBuilder(parent);
		RuleEngineView view = RuleEngineView.getInstance();
		// When the rule engine view is not open yet, no listeners are attached here; reset must be
		// called later to hook up.
		if (view != null) setUpEngine(view);}
    }  	
    
    /**
     * Resets the view.
     */
    
    public void reset(RuleEngineView view) {
        // Each call adds a new set of listeners to the view without removing earlier ones.
        setUpEngine(view);
    }
    
    private void setUpEngine(RuleEngineView view) {
        // The engine must be set before showDetails below, which uses it to look up the rule.
        engine = view.getRuleEngine();

        // add a reselction listener to the rule engine view
        selectionListener = new ICSelectionListener(view);
        view.getTreeViewer().addSelectionChangedListener(
                selectionListener);

        // add a listener to the tree widget, for double click
        mouseListener = new ICMouseListener(view);
        view.getTreeViewer().getTree().addMouseListener(
                mouseListener);

        // add a listener to the tree widget, for enter keypress
        keyListener = new ICKeyListener(view);
        view.getTreeViewer().getTree().addKeyListener(keyListener);

        // check if there is already a selection
        showDetails((IStructuredSelection) view.getTreeViewer()
                .getSelection());
    }

    /**
     * Passing the focus request to the viewer's control. The details built while the view was
     * hidden are sized now that it shows.
     */
    public void setFocus() {
        if (tabs != null) {
            this.tabs.sizeShownTab();
            this.tabs.getTabs().setFocus();
        }
    }

    /**
     * Clears the detail tabs, so that the next match shown builds them again.
     */
    public void clear() {
    	if (tabs != null)
    		this.tabs.clearTabs();
    	lastMatch = null;
    }

    /**
     * Displays match details for the specified match.
     * 
     * @param match
     *            the match to show
     */
    public void showDetails(IMatch match) {
        // Selecting the same match again does not rebuild the tabs; match must not be null.
        if (!match.equals(lastMatch)) {
            // clear the existing content
            clear();

            // The rule lookup uses the engine captured in setUpEngine, so this is skipped when the
            // rule engine view has closed.
            if (RuleEngineView.getInstance() != null) {
                IRule rule = engine.findRule(match
                        .getRuleName());
                if (tabs!=null)
                	tabs.buildTabs(
                		engine.getDetailProviders(rule), rule, match);

            }
        }
        // update last match
        lastMatch = match;

    }

    /**
     * dispose resources
     * 
     */
    public void dispose() {
        RuleEngineView view = RuleEngineView.getInstance();
        // Listeners are removed only while the tree is still alive; removing them from a disposed
        // widget would fail.
        if (view != null && !view.getTreeViewer().getTree().isDisposed()) {
            if (selectionListener != null)
                view.getTreeViewer().removeSelectionChangedListener(
                        selectionListener);
            if (mouseListener != null)
                view.getTreeViewer().getTree().removeMouseListener(
                        mouseListener);
            if (keyListener != null)
                view.getTreeViewer().getTree().removeKeyListener(
                        keyListener);
        }
        // Clearing tabs makes setFocus and clear harmless after dispose.
        tabs = null;

        super.dispose();
    }

    
    /**
     * Shows the details of the specified structured selection.
     * 
     * @param sel
     *            the structured selection
     */
    private void showDetails(IStructuredSelection sel) {
        // Only the first selected element is shown, and only when it is a match.
        if (sel != null && sel.getFirstElement() instanceof IMatch) {
            showDetails((IMatch) sel.getFirstElement());
        }
    }

    private final class ICSelectionListener implements
            ISelectionChangedListener {
        private final RuleEngineView codeReviewView;

        private ICSelectionListener(RuleEngineView view) {
            this.codeReviewView = view;
        }

        public void selectionChanged(SelectionChangedEvent event) {
            IStructuredSelection sel = (IStructuredSelection) this.codeReviewView
                    .getTreeViewer().getSelection();
            // Any selection that is not a match clears the tabs.
            if (sel != null && sel.getFirstElement() instanceof IMatch) {
                showDetails((IStructuredSelection) this.codeReviewView
                        .getTreeViewer().getSelection());
            } else if (tabs!=null){
            	// clear tabs if selection is not a match
                clear();
            }
        }
    }

    private final class ICMouseListener implements MouseListener {
        private RuleEngineView codeReviewView;

        public ICMouseListener(RuleEngineView view) {
            codeReviewView = view;
        }

        public void mouseDoubleClick(MouseEvent e) {
            showDetails((IStructuredSelection) this.codeReviewView
                    .getTreeViewer().getSelection());
        }

        public void mouseDown(MouseEvent e) {
            // do nothing
        }

        public void mouseUp(MouseEvent e) {
            // do nothing
        }
    }

    private final class ICKeyListener implements KeyListener {
        private final RuleEngineView codeReviewView;

        private ICKeyListener(RuleEngineView view) {
            this.codeReviewView = view;
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            // Both character and keyCode must be carriage return, so only the Enter key triggers
            // showing details.
            if (e.character == '\r' && e.keyCode == '\r') { // 13 == enter
                showDetails((IStructuredSelection) this.codeReviewView
                        .getTreeViewer().getSelection());
            }
        }

    }
}
