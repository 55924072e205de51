package com.ibm.xtools.common.ui.internal.views.explorer;

import org.eclipse.ui.actions.ActionGroup;

/**
 * The base of the action groups of explorer views: the view fills its
 * action bars and its context menu from it.
 */
public abstract class BaseActionGroup extends ActionGroup {

	/**
	 * Creates the group.
	 */
	protected BaseActionGroup() {
		// Adds nothing to ActionGroup; subclasses supply the actions.
		super();
	}
}
