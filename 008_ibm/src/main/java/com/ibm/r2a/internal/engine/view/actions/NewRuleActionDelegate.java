/*
 * Links an object contribution to NewRuleAction. Each run looks up the engine registered as "Code
 * Review" and runs a new rule action against it, while changes to the active part and the
 * selection are ignored.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class NewRuleActionDelegate implements IObjectActionDelegate {

	public NewRuleActionDelegate() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// add a new rule.
		IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine(
				"Code Review");
		// A new action is built on every run with no listener, so each wizard gets the engine
		// returned by the lookup just made.
		NewRuleAction newAction = new NewRuleAction(engine);
		newAction.run();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
