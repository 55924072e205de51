package com.ibm.r2a.internal.util.ui.actions;

import org.eclipse.jface.action.Action;

/**
 * Receives the action that just ran.
 */
public
interface IActionListener{
	/**
	 * This method will be called after running the action.
	 */
	public void
	actionPerformed(Action action);
}
