package com.ibm.xtools.presentation.internal.ui.actions;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;

/**
 * A global action handler that hands the global action to a diagram
 * action: it can handle the action when the diagram action is enabled,
 * and its command runs the diagram action.
 */
public abstract class AbstractPresentationGlobalActionProxy
	extends AbstractGlobalActionHandler {

	/**
	 * Makes the diagram action for a context.
	 * 
	 * @param cntxt the context
	 * @return the action
	 */
	protected abstract PresentationAction instantiateAction(
			IGlobalActionContext cntxt);

	/**
	 * @return the diagram action, set up and brought up to date
	 */
	private PresentationAction getAction(IGlobalActionContext cntxt) {
		PresentationAction action = instantiateAction(cntxt);
		if (action != null) {
			// init runs before refresh, so the enablement read afterwards reflects the set-up
			// action.
			action.init();
			action.refresh();
		}
		return action;
	}

	/**
	 * Handled when the diagram action is enabled.
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {
		PresentationAction action = getAction(cntxt);
		if (action == null)
			return false;
		boolean enabled = action.isEnabled();
		// A new action is made on every call, so it is disposed as soon as its enablement is read.
		action.dispose();
		return enabled;
	}

	/**
	 * A command running the diagram action.
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {
		// The command holds this action and disposes it in doExecute, even when run throws.
		final PresentationAction action = getAction(cntxt);
		if (action == null)
			return null;
		return new AbstractCommand(action.getText()) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				try {
					action.run(progressMonitor);
				} finally {
					action.dispose();
				}
				return newOKCommandResult();
			}

			public boolean isUndoable() {
				// The command only runs the action and keeps nothing to reverse it, so it cannot
				// be undone.
				return false;
			}
		};
	}
}
