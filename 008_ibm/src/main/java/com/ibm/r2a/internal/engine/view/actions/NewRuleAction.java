/*
 * Opens the rule creation wizard for an engine in a dialog on the active shell. One constructor
 * passes a null listener to the base class. doRun builds a new RuleWizard on each run, so no
 * wizard state carries over from one run to the next.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.wizards.RuleWizard;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class NewRuleAction extends AbstractCallbackAction {

    private IRuleEngine engine;

    public NewRuleAction(IRuleEngine engine) {
        // Used where no listener is needed, as in the object contribution delegate that creates
        // this action.
        this(null, engine);
    }

    public NewRuleAction(IActionListener actionListener, IRuleEngine engine) {
        super(actionListener);
        this.engine = engine;
        setText(R2ARuleEnginePlugin.getDefault().getString(NewRuleAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(NewRuleAction.class, "TOOLTIP_TEXT"));
    }

    protected void doRun() {
        RuleWizard wizard = new RuleWizard(engine);
        WizardDialog dialog =
            ControlUtils.createWizardDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
                                            wizard);
        // The dialog comes from the shared wizard dialog helper and is created before it is
        // opened.
        dialog.create();
        dialog.open();
    }
}
