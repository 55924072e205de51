/*
 * Asks the user to confirm, then deletes a user-defined rule from the rule engine. The caller
 * first passes the rule to setRule, which also switches the action on or off. doRun then shows a
 * yes/no dialog naming the rule. On yes, it removes the rule from the plugin and from the rule
 * list of the category that holds it in the given engine.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RemoveRuleAction extends AbstractCallbackAction {

	private IRuleEngine engine;

	private IRule rule;

	public RemoveRuleAction(IActionListener listener, IRuleEngine engine) {
		super(listener);
		this.engine = engine;
		setText(R2ARuleEnginePlugin.getDefault().getString(
				RemoveRuleAction.class, "TEXT")); //$NON-NLS-1$
		setToolTipText(R2ARuleEnginePlugin.getDefault().getString(
				RemoveRuleAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$
		// With no rule set yet, the action starts disabled until setRule receives a user-defined
		// rule.
		setRule(null);
	}

	public void setRule(IRule rule) {
		this.rule = rule;
		// A null rule, or one that is not user-defined, leaves the action disabled, so the UI
		// offers removal only for rules the user created.
		setEnabled(this.rule != null && this.rule.isUserDefined());
	}

	protected void doRun() {

		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		boolean confirm = MessageDialog
				.openQuestion(
						shell,
						R2ARuleEnginePlugin.getDefault().getString(getClass(),
								"DIALOG_TITLE"),
						R2ARuleEnginePlugin.getDefault().getString(getClass(),
								"DIALOG_MESSAGE", new Object[] {
										rule.getTitle() }));
		// If the user declines, neither the plugin nor the category changes.
		if (confirm) {

			R2ARuleEnginePlugin.getDefault().removeRule(rule);
			// The rule is also removed from the list of the category that EngineUtils finds for it
			// in this engine.
			EngineUtils.findCategory(engine, rule).getRules().remove(rule);
		}
	}
}
