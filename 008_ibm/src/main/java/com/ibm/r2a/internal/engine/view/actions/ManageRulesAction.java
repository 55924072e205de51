/*
 * Opens the workbench preferences dialog already positioned on the code review page. doRun builds
 * a PreferenceDialog over the workbench preference manager, with an open override that finds the
 * page by its full node path. That override shows the page and selects it in the tree before the
 * dialog opens. If the path is not found, the dialog opens on its default page.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class ManageRulesAction extends AbstractCallbackAction {


    public ManageRulesAction(IActionListener actionListener) {
        super(actionListener);
        setText(R2ARuleEnginePlugin.getDefault().getString(ManageRulesAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(ManageRulesAction.class, "TOOLTIP_TEXT"));
        setImageDescriptor(R2ARuleEnginePlugin.getDefault().getImageDescriptor("clcl16/manage_rules.gif"));
    }

    protected void doRun() {
        // Node ids are joined by a slash, because the code review page is a child of the Java base
        // preference page.
        final String r2aCategory =
            "org.eclipse.jdt.ui.preferences.JavaBasePreferencePage/com.ibm.r2a.engine.CodeReviewPage";
        IWorkbench workbench = PlatformUI.getWorkbench();
        PreferenceDialog dialog =
            new PreferenceDialog(workbench.getActiveWorkbenchWindow().getShell(),
                                 workbench.getPreferenceManager()) {
                public int open() {
                    IPreferenceNode node = getPreferenceManager().find(r2aCategory);
                    if (node != null) {
                        showPage(node);
                        // Selecting the node keeps the tree highlight in step with the page just
                        // shown.
                        getTreeViewer().setSelection(new StructuredSelection(node), true);
                    }
                    return super.open();
                }
            };
        dialog.setMinimumPageSize(500, 550);
        // create must come before open, because the overridden open uses the tree viewer and the
        // viewer only exists after create.
        dialog.create();
        dialog.open();
    }
}
