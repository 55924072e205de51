package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.CodeReviewLabelProvider;
import com.ibm.r2a.internal.engine.view.FileMatchSorter;
import com.ibm.r2a.internal.engine.view.FileMatchTreeContentProvider;
import com.ibm.r2a.internal.engine.view.RuleEngineResults;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * An action to sort the matches by file.
 */
public class FileSortAction extends Action
{
    /** Text */
    public static final String TEXT = R2ARuleEnginePlugin.getDefault().getString(FileSortAction.class, "TEXT");

    /** Tooltip text */
    public static final String TOOLTIP_TEXT = R2ARuleEnginePlugin.getDefault().getString(FileSortAction.class, "TOOLTIP_TEXT");
    
    private IRuleEngine engine;
    private RuleEngineResults results;
    private TreeViewer treeViewer;
    
	/**
	 * Constructor.
     * @param engine Rule engine.
     * @param results Results.
     * @param treeViewer Tree viewer.
	 */
	public FileSortAction(IRuleEngine engine, RuleEngineResults results, TreeViewer treeViewer)
	{
		super(TEXT, Action.AS_RADIO_BUTTON);
	
		this.engine = engine;
        this.results = results;
		this.treeViewer = treeViewer;
        setToolTipText(TOOLTIP_TEXT);
	}

    /**
     * The sorter is cleared before the content provider is swapped so the old category sorter is
     * never applied to file elements during the switch.
     */
    public void run()
    {
        // Reset the sorter first
        treeViewer.setSorter(null);
        
        // Replace the content provider and sorter
        treeViewer.setContentProvider(new FileMatchTreeContentProvider(results));
        // The file sorter needs the engine to order the elements beneath each file.
        treeViewer.setSorter(new FileMatchSorter(engine));
        
        // Turn off showing the file for match on label provider
        ((CodeReviewLabelProvider)treeViewer.getLabelProvider()).setShowFileForMatch(false);
        
        // Refresh the tree
        treeViewer.refresh();
    }

    public boolean isChecked()
    {
        return treeViewer.getContentProvider() instanceof FileMatchTreeContentProvider;
    }   
}
