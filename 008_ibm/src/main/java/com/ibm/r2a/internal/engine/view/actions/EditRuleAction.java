/*
 * Opens a wizard dialog for editing one rule of a rule engine, parented to the active shell of the
 * workbench display. The constructor sets the label, tooltip and icon from the plugin's resources.
 * doRun builds a new RuleWizard each time it runs, so no wizard state carries over from one edit
 * to the next.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.wizards.RuleWizard;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Action for editing a rule.
 */
public class EditRuleAction extends AbstractCallbackAction
{
    /** Rule engine. */
    private IRuleEngine engine;

    /** The rule. */
    private IRule rule;
    
	/**
	 * Constructor.
     * @param engine Rule engine.
     * @param rule Rule to edit.
     * @param listener Listener to call when performed.
	 */
	public EditRuleAction(IRuleEngine engine, IRule rule, IActionListener listener)
	{
		super(listener);

        this.engine = engine;
		this.rule = rule;
        
        // Label and tooltip are looked up by this class and a key, so this action has its own
        // strings.
        setText(R2ARuleEnginePlugin.getDefault().getString(EditRuleAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(EditRuleAction.class, "TOOLTIP_TEXT"));

        setImageDescriptor(R2ARuleEnginePlugin.getDefault().getImageDescriptor("eview16/edit_rule_menu.gif"));
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction#doRun()
	 */
	protected void doRun()
	{
        // The wizard gets both the engine and the rule, so the edit works against the same engine
        // this action was built with.
        RuleWizard wizard = new RuleWizard(engine, rule);
        WizardDialog dialog = ControlUtils.createWizardDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), wizard);
        
        // create builds the dialog's controls before open shows it; the code returned by open is
        // not read here.
        dialog.create();
        dialog.open();
	}
}
