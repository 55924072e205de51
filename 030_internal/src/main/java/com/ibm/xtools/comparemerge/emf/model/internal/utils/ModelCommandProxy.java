package com.ibm.xtools.comparemerge.emf.model.internal.utils;

import com.ibm.xtools.comparemerge.core.internal.command.CommandResult;
import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;

/**
 * ICommand that is merely a proxy for all the atomic commands that should be executed.
 *
 */
public class ModelCommandProxy
		implements ICommand {

	/**
	 * Inner EMF commands in execution order. Undo walks this list backwards.
	 */
	private List _commands = new ArrayList();
	/**
	 * The two flags are never both true. Both false means never run, executed means after execute
	 * or redo, and undone means after undo.
	 */
	private boolean _wasUndone = false;
	private boolean _wasExecuted = false;
	private String _label;

	/**
	 * Constructor that takes the label from the given command
	 * 
	 * @param emfCommand
	 */
	public ModelCommandProxy(
			Command emfCommand) {
		_commands.add(emfCommand);
		_label = emfCommand.getLabel();
	}

	/**
	 * Constructor with the explicit label setting
	 * 
	 * @param label
	 */
	public ModelCommandProxy(
			String label) {
		_label = label;
	}

	/**
	 * Constructor with the explicit label setting
	 * 
	 * @param label
	 * @param emfCommands
	 */
	public ModelCommandProxy(
			String label, Collection emfCommands) {
		_label = label;
		_commands.addAll(emfCommands);
	}

	/**
	 * Use this method to add the command to the list
	 * 
	 * @param emfCommand
	 */
	public void addCommand(Command emfCommand) {
		// Once the proxy has run or been undone, the list is frozen. This ensures undo and redo
		// replay exactly the commands that were executed.
		if (!_wasExecuted && !_wasUndone) {
			_commands.add(emfCommand);
		} else {
			throw new IllegalStateException(
					"Can NOT modify the command that was already executed!"); //$NON-NLS-1$
		}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#getLabel()
	 */
	public String getLabel() {
		// A null label, possible through the String constructor, is reported as the empty string.
		return _label == null ? new String() : _label;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#getCommandResult()
	 */
	public CommandResult getCommandResult() {
		Collection results = new ArrayList();
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			Collection result = emfCommand.getResult();
			if (result != null)
				results.addAll(result);
		}
		// Severity is INFO when any inner command produced results and OK when none did. Null
		// results are skipped.
		int severity = IStatus.INFO;
		if (results.size() == 0)
			severity = IStatus.OK;

		CommandResult cmdResult = new CommandResult(new Status(severity,
				CompareMergeEmfModelPlugin.getPluginId(), 0, new String(), null),
				results);
		return cmdResult;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#getAffectedObjects()
	 */
	public Collection getAffectedObjects() {
		// A set, so an object affected by several inner commands is reported once. Order is not
		// kept.
		HashSet allAffected = new HashSet();
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			Collection affected = emfCommand.getAffectedObjects();
			if (affected != null)
				allAffected.addAll(affected);
		}
		return allAffected;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#compose(com.ibm.xtools.comparemerge.core.internal.command.ICommand)
	 */
	public ICommand compose(ICommand command) {
		if (!_wasExecuted && !_wasUndone) {
			// Only another proxy can be merged, because only its inner command list can be
			// appended to this one.
			if (!(command instanceof ModelCommandProxy)) {
				throw new IllegalArgumentException(
						"Can compose only similar commands"); //$NON-NLS-1$
			}
			ModelCommandProxy commandProxy = (ModelCommandProxy) command;
			_commands.addAll(commandProxy._commands);
		} else {
			throw new IllegalStateException(
					"Can modify the command that was already executed!"); //$NON-NLS-1$
		}
		// The argument's commands are absorbed into this proxy, and the receiver itself is the
		// composed command.
		return this;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#isExecutable()
	 */
	public boolean isExecutable() {
		// Is this command already executed, undone,
		// or does not have any inner commands to execute?
		if (_wasExecuted || _wasUndone || _commands.isEmpty())
			return false;
		// More checks in the following loop
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			if (!emfCommand.canExecute())
				return false;
		}
		return true;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#isRedoable()
	 */
	public boolean isRedoable() {
		// If the command is was not undone or was already executed
		// Or does not have any inner commands to redo?
		if (!_wasUndone || _wasExecuted || _commands.isEmpty())
			return false;
		// More checks in the following loop
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			if (!emfCommand.canExecute())
				return false;
		}
		return true;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#isUndoable()
	 */
	public boolean isUndoable() {
		// If the command was not executed or already undone
		// Or does not have any inner commands to undo?
		if (!_wasExecuted || _wasUndone || _commands.isEmpty())
			return false;
		// More checks in the following loop
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			if (!emfCommand.canUndo())
				return false;
		}
		return true;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProgressMonitor progressMonitor) {
		// If the command was already executed or undone
		// Or does not have any inner commands to execute?
		if (_wasExecuted || _wasUndone || _commands.isEmpty())
			throw new IllegalStateException("Command can not be executed"); //$NON-NLS-1$
		Iterator iter = _commands.iterator();
		// Runs in list order. If an inner command throws, the ones before it stay executed and
		// both flags keep their old values.
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			emfCommand.execute();
		}
		_wasUndone = false;
		_wasExecuted = true;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#redo()
	 */
	public void redo() {
		// If the command was already executed, or it was not finally undone,
		// or if it does not have any inner commands to redo.
		if (_wasExecuted || !_wasUndone || _commands.isEmpty())
			throw new IllegalStateException("Command can not be redone"); //$NON-NLS-1$
		Iterator iter = _commands.iterator();
		while (iter.hasNext()) {
			Command emfCommand = (Command) iter.next();
			emfCommand.redo();
		}
		_wasUndone = false;
		_wasExecuted = true;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.core.internal.command.ICommand#undo()
	 */
	public void undo() {
		// If the command was already undone
		// or not executed at the first place
		// Or does not have any inner commands to undo?
		if (!_wasExecuted || _wasUndone || _commands.isEmpty())
			throw new IllegalStateException("Command can not be undone"); //$NON-NLS-1$
		// Reverse of execution order, so each command is undone against the state the later ones
		// left behind.
		for (int i = _commands.size() - 1; i >= 0; --i) {
			Command emfCommand = (Command) _commands.get(i);
			emfCommand.undo();
		}
		_wasUndone = true;
		_wasExecuted = false;
	}
}
