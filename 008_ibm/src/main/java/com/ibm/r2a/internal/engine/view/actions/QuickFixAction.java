/*
 * Toggles one quick fix for one match. The action is on while the match status is not fix-applied.
 * Switching off asks the quick fix manager to apply the solution to the match, and switching on
 * asks it to undo that fix. Errors from either call are shown to the user, not rethrown. The on
 * label names the solution in short or long form, and the off label names the refactoring on top
 * of the undo stack.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.QuickFixManager;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.ltk.core.refactoring.RefactoringCore;

public class QuickFixAction extends AbstractToggleAction {

    private ISolution solution;
    private IMatch match;
    private QuickFixManager mgr;
    private boolean bShortText;

    public QuickFixAction(IActionListener actionListener,
                          QuickFixManager mgr,
                          ISolution solution,
                          IMatch match,
                          boolean bShortText) {
        super(actionListener);
        this.solution = solution;
        this.match = match;
        this.mgr = mgr;
        this.bShortText = bShortText;
        toggleAttributes();
    }

    public boolean isOn() {
        // Only the fix-applied status counts as off, so an ignored or unresolved match shows as
        // on.
        return !match.getStatus().equals(MatchStatus.FIX_APPLIED_LITERAL);
    }

    protected void doOff() {

        try {
            mgr.fix(solution, match, false);
        } catch (Exception e) {
            // The exception is shown with a fixed message, and the toggle method returns normally.
            R2ARuleEnginePlugin.getDefault().userError(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "PERFORMING_QUICK_FIX_ERROR_"), e);
        }
    }

    protected void doOn() {
        try {
            mgr.undoFix(solution, match);
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().userError(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "UNDOING_QUICK_FIX_ERROR_"), e);
        }
    }

    protected AbstractR2APlugin getPlugin() {
        return R2ARuleEnginePlugin.getDefault();
    }
    
    protected String getOnText() {
    	// bShortText chooses between the SHORT_ON_TEXT and LONG_ON_TEXT keys, and the solution
    	// name fills the message argument.
    	return getPlugin().getString(getClass(), bShortText ? "SHORT_ON_TEXT" : "LONG_ON_TEXT", new Object[] { solution.getName() });
    }
	
    protected String getOffText() {
        // The name is read from the top of the refactoring undo stack each time this text is
        // requested.
        return getPlugin().getString(getClass(), "UNDO_REFACTORING", new String[] { RefactoringCore.getUndoManager().peekUndoName() });
    }
}
