/*
 * Applies or undoes one solution across all matches of a rule. The direction is fixed by the
 * constructor: the five-argument form builds a fix-all action and the four-argument form builds an
 * undo action. Fixing first saves dirty editors through the refactoring save helper, then asks for
 * confirmation, then runs QuickFixManager.fixAll inside the workbench progress service. Undoing
 * runs undoFixAll the same way, without either prompt. Failures inside the operations or from the
 * progress service are shown to the user under separate fix and undo message keys.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.QuickFixManager;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.ui.refactoring.RefactoringSaveHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class QuickFixAllAction extends AbstractToggleAction {

    private ISolution solution;
    private IRule rule;
    private QuickFixManager mgr;
    private boolean bShortText;
    /**
     * Set only in the constructors and never changed, so isOn always gives the same answer for a
     * given instance.
     */
    private boolean bUndo;

    public QuickFixAllAction(IActionListener actionListener,
                             QuickFixManager mgr,
                             ISolution solution,
                             IRule rule,
                             boolean bShortText) {
        super(actionListener);
        this.solution = solution;
        this.rule = rule;
        this.mgr = mgr;
        this.bUndo = false;
        this.bShortText = bShortText;
        toggleAttributes();
    }

    /**
     * bShortText keeps its default of false here, so an undo action uses the long on text if that
     * text is requested.
     */
    public QuickFixAllAction(IActionListener actionListener,
                             QuickFixManager mgr,
                             ISolution solution,
                             IRule rule) {
        super(actionListener);
        this.solution = solution;
        this.rule = rule;
        this.mgr = mgr;
        this.bUndo = true;
        toggleAttributes();
    }

    public boolean isOn() {
        // A fix-all action is on and an undo action is off.
        return !bUndo;
    }


    protected void doOff() {
        // If saving the editors does not succeed, the confirmation is not shown and nothing is
        // fixed.
        if(hasSavedEditors()) {
            boolean result = 
                MessageDialog.openQuestion(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
                                           R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "QUICK_FIX_ALL_DIALOG_TITLE"),
                                           R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "QUICK_FIX_ALL_DIALOG_MESSAGE"));
            if(result) {
                try {
                    // false runs the operation in the UI thread instead of a forked one, and true
                    // lets the user cancel it.
                    PlatformUI.getWorkbench().getProgressService().run(false, true, new ICQuickFixAllOperation());
                } catch (InvocationTargetException e) {
                    // Both checked exceptions from the progress service go to the same fix error
                    // report.
                    quickFixAllError(e);
                } catch (InterruptedException e) {
                    quickFixAllError(e);
                }
            }
            
        }

    }

    protected void doOn() {
        try {
            // Same progress service settings as the fix path, but with no save step or
            // confirmation.
            PlatformUI.getWorkbench().getProgressService().run(false, true, new ICUndoQuickFixAllOperation());
        } catch (InvocationTargetException e) {
            undoQuickFixAllError(e);
        } catch (InterruptedException e) {
            undoQuickFixAllError(e);
        }
    }

    private class ICQuickFixAllOperation implements IRunnableWithProgress  {
        public void run(IProgressMonitor pm) {
            try {
                // Exceptions are caught inside the runnable, so they are reported here and do not
                // reach the progress service.
                mgr.fixAll(solution, rule, pm);
            } catch (Exception e) {
                quickFixAllError(e);
            }
        }
    }

    private class ICUndoQuickFixAllOperation implements IRunnableWithProgress {
        public void run(IProgressMonitor pm) {
            try {
                // As with fixing, undo failures are handled inside the runnable and never reach
                // the progress service.
                mgr.undoFixAll(solution, rule, pm);
            } catch (Exception e) {
                undoQuickFixAllError(e);
            }
        }
    }

    protected AbstractR2APlugin getPlugin() {
        return R2ARuleEnginePlugin.getDefault();
    }

    protected String getOnText() {
    	return getPlugin().getString(getClass(), bShortText ? "SHORT_ON_TEXT" : "LONG_ON_TEXT", new Object[] { solution.getName() });
    }
    protected String getOffText() {
        return getPlugin().getString(getClass(), "UNDO_REFACTORING", new String[] { RefactoringCore.getUndoManager().peekUndoName() });
    }

    private boolean hasSavedEditors() {
        // SAVE_ALL makes the helper cover every dirty editor.
        RefactoringSaveHelper saveHelper= new RefactoringSaveHelper(RefactoringSaveHelper.SAVE_ALL);
        IWorkbenchWindow activeWindow= PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        return saveHelper.saveEditors(activeWindow.getShell());
    }

    private void quickFixAllError(Exception e) {
        // The fix error message includes the exception's localized text, while the undo message
        // below takes no argument.
        R2ARuleEnginePlugin.getDefault().userError(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "PERFORMING_QUICK_FIX_ALL_ERROR_", new Object[]{ e.getLocalizedMessage() }), e);
    }

    private void undoQuickFixAllError(Exception e) {
        R2ARuleEnginePlugin.getDefault().userError(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "UNDOING_QUICK_FIX_ALL_ERROR_"), e);
    }

}
