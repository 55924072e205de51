package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.CategoryMatchSorter;
import com.ibm.r2a.internal.engine.view.CategoryMatchTreeContentProvider;
import com.ibm.r2a.internal.engine.view.CodeReviewLabelProvider;
import com.ibm.r2a.internal.engine.view.RuleEngineResults;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * An action to sort the matches by category.
 */
public class CategorySortAction extends Action
{
    /** Text */
    public static final String TEXT = R2ARuleEnginePlugin.getDefault().getString(CategorySortAction.class, "TEXT");

    /** Tooltip text */
    public static final String TOOLTIP_TEXT = R2ARuleEnginePlugin.getDefault().getString(CategorySortAction.class, "TOOLTIP_TEXT");
    
    private IRuleEngine engine;
    private RuleEngineResults results;
    private TreeViewer treeViewer;
    
	/**
	 * Constructor.
     * @param engine Rule engine.
     * @param results Results.
     * @param treeViewer Tree viewer.
	 */
	public CategorySortAction(IRuleEngine engine, RuleEngineResults results, TreeViewer treeViewer)
	{
		super(TEXT, Action.AS_RADIO_BUTTON);
	
		this.engine = engine;
        this.results = results;
		this.treeViewer = treeViewer;
        setToolTipText(TOOLTIP_TEXT);
	}

    /**
     * The sorter is cleared before the content provider is swapped so the old file sorter is never
     * applied to category elements during the switch.
     */
    public void run()
    {
        // Reset the sorter first
        treeViewer.setSorter(null);
        
        // Replace the content provider and sorter
        treeViewer.setContentProvider(new CategoryMatchTreeContentProvider(results));
        // The category sorter needs the engine to order categories and rules as the engine defines
        // them.
        treeViewer.setSorter(new CategoryMatchSorter(engine));
        
        // Turn on showing the file for match on label provider
        ((CodeReviewLabelProvider)treeViewer.getLabelProvider()).setShowFileForMatch(true);
        
        // Refresh the tree
        treeViewer.refresh();
    }
    
    /**
     * Checked state is derived from the current content provider, so it stays correct when the
     * file sort action switches the tree.
     */
    public boolean isChecked()
    {
        return treeViewer.getContentProvider() instanceof CategoryMatchTreeContentProvider;
    }
}
