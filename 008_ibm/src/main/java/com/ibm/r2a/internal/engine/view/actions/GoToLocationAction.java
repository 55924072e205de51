/*
 * Enables a go-to action only while the first selected tree element is a match whose status is not
 * out of sync, and on run asks the view to show that selection. A selection listener added to the
 * view's tree viewer re-runs that check and swaps between an enabled and a disabled icon on every
 * selection change. The constructor runs the same check once so the action starts with the right
 * state for the current selection.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Action for going to the location of the selected match
 */
public class GoToLocationAction extends Action
{
    private ImageDescriptor enabledImage;
    private ImageDescriptor disabledImage;
    private RuleEngineView ruleEngineView;
    
    /**
     * Constructor
     * @param ruleEngineView Rule engine view
     */
    public GoToLocationAction(RuleEngineView ruleEngineView)
    {
        this.ruleEngineView = ruleEngineView;

        setText(R2ARuleEnginePlugin.getDefault().getString(GoToLocationAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(GoToLocationAction.class, "TOOLTIP_TEXT"));

        // The listener keeps the enabled state current for as long as the viewer sends events;
        // this class never removes it.
        ruleEngineView.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                toggleEnabled();
            }
        });
        
        // Both icons are loaded before the first toggleEnabled call below, which sets one of them
        // as the action's image.
        enabledImage = R2ARuleEnginePlugin.getDefault().getImageDescriptor("eview16/goto_menu_enabled.gif");
        disabledImage = R2ARuleEnginePlugin.getDefault().getImageDescriptor("eview16/goto_menu_disabled.gif");
        
        // Set the initial enabled state and image
        toggleEnabled();

    }

    /*
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run()
    {
        // The state is checked again, so a run that arrives while the action is disabled does
        // nothing.
        if(isEnabled())
            ruleEngineView.showSelection(true);
    } 
    
    private void toggleEnabled()
    {
        IStructuredSelection selection = (IStructuredSelection)ruleEngineView.getTreeViewer().getSelection();
        // Only the first element counts; an empty selection yields null, which fails the
        // instanceof test and disables the action.
        Object selObject = selection.getFirstElement(); 
        
        // Only enable action if the selection is a match and it is in sync.
        if(selObject instanceof IMatch && isInSynch((IMatch)selObject))
        {
            setEnabled(true);
            setImageDescriptor(enabledImage);
        }
        else
        {
            setEnabled(false);
            setImageDescriptor(disabledImage);
        }
    }
    
    private boolean isInSynch(IMatch match)
    {
        // Any status other than the out-of-sync literal counts as in sync, including a null
        // status, since equals with null returns false.
        return !MatchStatus.OUT_OF_SYNC_LITERAL.equals(match.getStatus());
    }
}
