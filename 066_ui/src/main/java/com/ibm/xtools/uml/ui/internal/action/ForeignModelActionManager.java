package com.ibm.xtools.uml.ui.internal.action;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.action.ActionManager;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.uml.core.internal.util.UndoIntervalListener;

import org.eclipse.core.runtime.Assert;

/**
 * Manager for foreign model actions, captured from undo intervals that close
 * while the command manager is not executing.
 * <p>
 * When an undo interval has been detected as closing, an instance of
 * {@link com.ibm.xtools.uml.ui.internal.action.ForeignModelAction} is created and
 * run by the {@link com.ibm.xtools.common.ui.internal.action.ActionManager}.
 * When undo intervals are flushed while the command manager is idle, the
 * action manager is cleared.
 * 
 * @see com.ibm.xtools.common.ui.internal.action.ActionManager
 */
public class ForeignModelActionManager extends UndoIntervalListener {

	/**
	 * Lazily created, with no synchronization; getDefault is meant to be called from a single
	 * thread.
	 */
	private static ForeignModelActionManager foreignModelActionManager = null;

	private final ActionManager actionManager;

	/**
	 * Constructor.
	 */
	public ForeignModelActionManager(ActionManager actionManager) {
		// Every callback reaches the command manager through this field, so it must be non-null.
		Assert.isNotNull(actionManager);
		this.actionManager = actionManager;
	}

	/**
	 * Returns the default foreign model action manager.
	 * 
	 * @return Default foreign model action manager.
	 */
	public static ForeignModelActionManager getDefault() {
		if (foreignModelActionManager == null) {
			foreignModelActionManager = new ForeignModelActionManager(
					ActionManager.getDefault());
		}
		return foreignModelActionManager;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.uml.core.internal.util.UndoIntervalListener#undoIntervalClosing
	 * (com.ibm.xtools.emf.msl.internal.MUndoInterval)
	 */
	protected void undoIntervalClosing(MUndoInterval undoInterval) {
		// Intervals closing during command execution belong to that command; only changes made
		// outside it are recorded as foreign actions.
		if (CommandManager.State.EXECUTING != getActionManager()
				.getCommandManager().getState())
			getActionManager()
					.run(new ForeignModelAction(undoInterval.getLabel()));
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.uml.core.internal.util.UndoIntervalListener#undoIntervalsFlushed
	 * (com.ibm.xtools.emf.msl.internal.MUndoInterval)
	 */
	protected void undoIntervalsFlushed(MUndoInterval undoInterval) {
		// Cleared only when the command manager is idle, so a flush during execution leaves
		// recorded actions in place.
		if (CommandManager.State.IDLE == getActionManager()
				.getCommandManager().getState())
			getActionManager().clear();
	}

	/**
	 * Returns the action manager that runs foreign model actions.
	 * 
	 * @return The action manager.
	 */
	protected ActionManager getActionManager() {
		return actionManager;
	}

}
