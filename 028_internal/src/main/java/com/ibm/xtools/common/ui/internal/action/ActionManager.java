package com.ibm.xtools.common.ui.internal.action;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Runs repeatable actions with the work indicator they ask for, keeps the
 * last repeatable one, and holds the command manager the actions' commands
 * run on.
 */
public class ActionManager {

	/** The shared action manager, on the shared command manager. */
	private static ActionManager defaultManager;

	/** The command manager. */
	private final CommandManager commandManager;

	/** The last repeatable action run. */
	private IRepeatableAction action;

	/**
	 * Creates an action manager.
	 *
	 * @param commandManager the command manager the actions' commands run on
	 */
	public ActionManager(CommandManager commandManager) {
		this.commandManager = commandManager;
	}

	/**
	 * @return the shared action manager
	 */
	public static synchronized ActionManager getDefault() {
		// Created on first use, on the shared command manager; synchronized so two threads cannot
		// create two managers.
		if (defaultManager == null) {
			defaultManager = new ActionManager(CommandManager.getDefault());
		}
		return defaultManager;
	}

	/**
	 * @return the command manager
	 */
	public CommandManager getCommandManager() {
		return commandManager;
	}

	/**
	 * @return the last repeatable action run, or <code>null</code>
	 */
	public IRepeatableAction getAction() {
		return action;
	}

	/**
	 * Runs an action that is runnable and whose setup succeeds; a repeatable
	 * one is kept for {@link #repeat()}.
	 *
	 * @param anAction the action
	 */
	public void run(IRepeatableAction anAction) {
		// setup runs only for a runnable action. An action that is not runnable, or whose setup
		// fails, is neither run nor kept.
		if (!anAction.isRunnable() || !anAction.setup()) {
			return;
		}
		runWithIndicator(anAction, false);
		// Kept after the run even if the run failed. A non-repeatable action leaves the previous
		// repeatable one in place.
		if (anAction.isRepeatable()) {
			action = anAction;
		}
	}

	/**
	 * Repeats the last repeatable action, if it is runnable.
	 */
	public void repeat() {
		if (action != null) {
			// Refreshed first, so isRunnable reflects the current state before repeating.
			action.refresh();
			if (action.isRunnable()) {
				runWithIndicator(action, true);
			}
		}
	}

	/**
	 * Forgets the last action and clears the command history.
	 */
	public void clear() {
		action = null;
		commandManager.clear();
	}

	private void runWithIndicator(final IRepeatableAction anAction, final boolean repeat) {
		IRepeatableAction.WorkIndicatorType type = anAction.getWorkIndicatorType();
		Display display = Display.getCurrent();
		// Off the user interface thread there is no current display, so the action runs with no
		// indicator.
		if (display == null || type == IRepeatableAction.WorkIndicatorType.NONE) {
			perform(anAction, repeat, new NullProgressMonitor());
		} else if (type == IRepeatableAction.WorkIndicatorType.BUSY) {
			BusyIndicator.showWhile(display, new Runnable() {

				public void run() {
					perform(anAction, repeat, new NullProgressMonitor());
				}
			});
		} else {
			try {
				// The work runs in the user interface thread (fork is false). Only
				// CANCELABLE_PROGRESS_MONITOR lets the user cancel.
				new ProgressMonitorDialog(display.getActiveShell()).run(false,
					type == IRepeatableAction.WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR,
					new IRunnableWithProgress() {

						public void run(IProgressMonitor monitor) {
							perform(anAction, repeat, monitor);
						}
					});
			} catch (InvocationTargetException e) {
				// Failures here are only traced and logged, not shown to the user.
				handle(e);
			} catch (InterruptedException e) {
				handle(e);
			}
		}
	}

	private void perform(IRepeatableAction anAction, boolean repeat, IProgressMonitor monitor) {
		if (repeat) {
			anAction.repeat(monitor);
		} else {
			anAction.run(monitor);
		}
	}

	private void handle(Exception e) {
		Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "run", e); //$NON-NLS-1$
		Log.error(CommonUIPlugin.getDefault(), 9, String.valueOf(e.getMessage()), e);
	}
}
