/*
 * Moves a user-defined rule into another category chosen in a dialog. setRule records the rule and
 * enables the action only for a non-null, user-defined rule. doRun opens a dialog whose area is a
 * category tree over the engine. On OK, the rule moves from the category that now holds it to the
 * selected one, unless nothing is selected or the rule is already there.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.common.CategorySelection;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class MoveRuleAction extends AbstractCallbackAction {

    private IRule rule;
    private IRuleEngine engine;

    public MoveRuleAction(IActionListener actionListener, IRuleEngine engine) {
        super(actionListener);
        this.engine = engine;
        // The rule field is still null at this point, so the action starts disabled until setRule
        // is called with a rule.
        setRule(rule);
        setText(R2ARuleEnginePlugin.getDefault().getString(MoveRuleAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(MoveRuleAction.class, "TOOLTIP_TEXT"));
    }

    public void setRule(IRule rule) {
        this.rule = rule;
        // A null rule and a built-in rule both disable the action.
        setEnabled(rule != null && rule.isUserDefined());
    }

    protected void doRun() {
        ICDialog dialog = new ICDialog();
        dialog.create();
        // The title is set after create, when the shell exists, and before open.
        dialog.getShell().setText(R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "DIALOG_TITLE"));
        dialog.open();
    }

    private final class ICDialog extends Dialog {

        private CategorySelection selection;

        public ICDialog() {
            super(PlatformUI.getWorkbench().getDisplay().getActiveShell());
        }

        protected Control createDialogArea(Composite parent) {
            selection = new CategorySelection(parent, engine);
            Control result = selection.getTreeViewer().getControl();
            // FILL_BOTH lets the tree grow and shrink with the dialog.
            result.setLayoutData(new GridData(GridData.FILL_BOTH));
            return result;
        }

        protected void okPressed() {
            ICategory category = selection.getSelectedCategory();
            if (category != null) {
                ICategory currentCategory = EngineUtils.findCategory(engine, rule);
                // Moving the rule onto the category that already holds it is skipped.
                if (!currentCategory.equals(category)) {
                    EngineUtils.moveRule(rule, currentCategory, category, engine);
                }
            }
            // The dialog closes whether or not a move happened.
            super.okPressed();
        }
    }
}
