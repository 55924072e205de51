package com.ibm.xtools.viz.core.internal.commands;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.emf.msl.internal.commands.MCommand.Type;
import com.ibm.xtools.emf.msl.internal.commands.MSLAbstractCommand;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.swt.widgets.Display;

public class CodeCommand
		extends MSLAbstractCommand
		implements IWorkspaceRunnable {

	/* Run States */
	public static class RunState
			extends EnumeratedType {

		public static final RunState EXECUTING = new RunState("Executing"); //$NON-NLS-1$

		public static final RunState IDLE = new RunState("Idle"); //$NON-NLS-1$

		public static final RunState REDOING = new RunState("Redoing"); //$NON-NLS-1$

		public static final RunState UNDOING = new RunState("Undoing"); //$NON-NLS-1$

		public static final RunState INVALID = new RunState("Invalid"); //$NON-NLS-1$

		private static final RunState[] VALUES = {
			RunState.EXECUTING, RunState.IDLE, RunState.REDOING, RunState.UNDOING, RunState.INVALID
		};

		private static int nextOrdinal = 0;

		private RunState(String name) {
			// Ordinals follow declaration order, so EXECUTING is 0 and INVALID is 4; reordering
			// the constants changes them.
			super(name, nextOrdinal++);
		}

		protected List getValues() {
			return Collections.unmodifiableList(Arrays.asList(VALUES));
		}
	}

	private static final String PLUGINID = CommonCorePlugin.getPluginId();

	private final static int CMD_FAIL_CODE = 4;

	/* Command contract fields */
	private RunState runState;

	private ICommand command;

	private CodeCommand(ICommand cmd, MSLEditingDomain domain) {
		super(domain);
		command = cmd;
		setRunState(RunState.IDLE);
	}

	public static final CodeCommand wrap(ICommand cmd, MSLEditingDomain domain) {
		return new CodeCommand(cmd, domain);
	}

	/**
	 * Synchronized on this, whereas the execute, undo, redo and query methods lock on the current
	 * runState object instead.
	 */
	final synchronized RunState setRunState(RunState newState) {
		runState = newState;
		return newState;
	}

	final synchronized RunState getRunState() {
		return runState;
	}

	public Type getType() {
		return MCommand.PSM;
	}

	/**
	 * Delegate execute/undo to the ICommand that we wrap in a synchronous Display pattern.
	 * 
	 * Implement IWorkspaceRunnable as well.
	 */
	public void run(final IProgressMonitor progressMonitor)
			throws CoreException {

		// The state set by execute, undo or redo before calling the workspace selects which
		// wrapped operation runs; IDLE and INVALID run nothing.
		RunState currentState = getRunState();

		if (RunState.EXECUTING.equals(currentState)) {
			// Display.getDefault() is used, so this may be reached from any thread; the wrapped
			// operation runs on the UI thread.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					command.execute(progressMonitor);
				}
			});
		} else if (RunState.UNDOING.equals(currentState)) {
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					command.undo();
				}
			});
		} else if (RunState.REDOING.equals(currentState)) {
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					command.redo();
				}
			});
		}
	}

	/**
	 * Return original return value from wrapped command.
	 * 
	 * Actual value will only be retrieved if the command is idle or invalid, and if the
	 * underlying ICommand has anything to return. Otherwise an empty list is returned.
	 */
	public Collection getResult() {
		Collection result = Collections.EMPTY_LIST;

		// The lock is the shared RunState constant, not this command, so all commands in the same
		// state share one monitor.
		synchronized (runState) {

			// A result is only offered once the command has finished, whether it succeeded or
			// failed; while running, an empty list is returned.
			if ((runState == RunState.IDLE) || (runState == RunState.INVALID)) {

				Object cmdResult = command.getCommandResult();

				if (null != cmdResult) {
					result = Collections.singletonList(cmdResult);
				}
			}
		}

		return result;
	}

	/*
	 * Executable only when idle and the wrapped command is executable.
	 */
	public boolean canExecute() {
		boolean executable = true;

		synchronized (runState) {
			executable = (runState == RunState.IDLE) && command.isExecutable();
		}
		return executable;
	}

	/**
	 * Supply the CodeCommand to the workspace runnable, with the workspace root as scheduling
	 * rule, avoiding updates, and with no progress monitor.
	 */
	public void execute() {
		RunState finalState = RunState.IDLE;
		// The lock is taken on the state object held before the change; reassigning runState
		// inside does not release it.
		synchronized (runState) {
			try {
				// Set before the workspace call because run() reads this state to decide to
				// execute.
				runState = RunState.EXECUTING;

				ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();

				// Running with the workspace root as rule serializes against all other workspace
				// changes; AVOID_UPDATE batches resource change notifications, and no progress
				// monitor is supplied.
				ResourcesPlugin
					.getWorkspace().run(this, rule, IWorkspace.AVOID_UPDATE, null);

				finalState = RunState.IDLE;
			} catch (CoreException e) {
				// Any failure leaves the command INVALID, after which canExecute, canUndo and
				// canRedo all return false.
				finalState = RunState.INVALID;
				logException(e);
			} catch (Exception e) {
				finalState = RunState.INVALID;
				logException(e);
			} finally {
				// Always resets the state, so a failure never leaves it stuck in EXECUTING.
				runState = finalState;
			}
		}
	}

	/*
	 * Undoable only when idle and the wrapped command is undoable.
	 */
	public boolean canUndo() {
		boolean undoable = false;

		synchronized (runState) {
			undoable = (runState == RunState.IDLE) && command.isUndoable();
		}
		return undoable;
	}

	public void undo() {
		RunState finalState = RunState.IDLE;
		synchronized (runState) {
			try {
				// run() reads UNDOING and calls the wrapped undo.
				runState = RunState.UNDOING;
				ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();

				ResourcesPlugin.getWorkspace().run(this, rule, IWorkspace.AVOID_UPDATE, null);

			} catch (CoreException e) {
				finalState = RunState.INVALID;
				logException(e);
			} catch (Exception e) {
				finalState = RunState.INVALID;
				logException(e);
			} finally {
				runState = finalState;
			}
		}

	}

	/*
	 * Redoable only when idle and the wrapped command is redoable.
	 */
	public boolean canRedo() {
		boolean redoable = false;

		synchronized (runState) {
			redoable = (runState == RunState.IDLE) && command.isRedoable();
		}
		return redoable;
	}

	public void redo() {
		RunState finalState = RunState.IDLE;
		synchronized (runState) {
			try {
				// run() reads REDOING and calls the wrapped redo.
				runState = RunState.REDOING;

				ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();

				ResourcesPlugin.getWorkspace().run(this, rule, IWorkspace.AVOID_UPDATE, null);
			} catch (CoreException e) {
				finalState = RunState.INVALID;
				logException(e);
			} catch (Exception e) {
				finalState = RunState.INVALID;
				logException(e);
			} finally {
				runState = finalState;
			}
		}
	}

	private void logException(Exception e) {

		Log.log(
			CommonCorePlugin.getDefault(),
			new Status(IStatus.ERROR, PLUGINID, CMD_FAIL_CODE, e.getLocalizedMessage(), e));
	}

}
