package com.ibm.xtools.emf.msl.internal.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * A command made of other commands of an editing domain: they execute and
 * redo in order, and undo backwards.
 */
public class MSLCompoundCommand
	extends MSLAbstractCommand {

	/**
	 * Commands run in the order they were appended.
	 */
	private final List commands = new ArrayList();

	/**
	 * @param domain the editing domain of the command
	 * @param label the label of the command
	 */
	public MSLCompoundCommand(MSLEditingDomain domain, String label) {
		super(domain, label);
	}

	/**
	 * Adds a command at the end.
	 * 
	 * @param command the command
	 */
	public void append(MCommand command) {
		commands.add(command);
	}

	public List getCommands() {
		return Collections.unmodifiableList(commands);
	}

	public Type getType() {
		return COMPOUND;
	}

	public boolean isCompound() {
		return true;
	}

	public MCommand unwrap() {
		List all = getCommands();
		// Compounds of one collapse recursively: a compound holding a compound holding X unwraps
		// to X. An empty compound stays itself.
		return all.size() == 1 ? ((MCommand) all.get(0)).unwrap() : this;
	}

	public boolean canExecute() {
		// Executable only when every child is; an empty compound is executable.
		for (Iterator i = getCommands().iterator(); i.hasNext();) {
			if (!((MCommand) i.next()).canExecute()) {
				return false;
			}
		}
		return true;
	}

	public boolean canUndo() {
		// Undoable only when every child is.
		for (Iterator i = getCommands().iterator(); i.hasNext();) {
			if (!((MCommand) i.next()).canUndo()) {
				return false;
			}
		}
		return true;
	}

	public void execute() {
		// There is no rollback: if a child throws, the children before it stay executed.
		for (Iterator i = commands.iterator(); i.hasNext();) {
			((MCommand) i.next()).execute();
		}
	}

	public void undo() {
		// Undoes from last to first, so that each child sees the state its own execute left.
		for (ListIterator i = commands.listIterator(commands.size()); i.hasPrevious();) {
			((MCommand) i.previous()).undo();
		}
	}

	public void redo() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			((MCommand) i.next()).redo();
		}
	}
}
