/*
 * A diagram command stack bound to a CommandManager passed in by the caller. It keeps
 * undoCommandsList, the commands that are currently undone: a command is added when it is undone,
 * removed when it is redone, and the list is emptied when the manager clears. The listener that
 * does this is registered in the constructor.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandManagerChangeEvent;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.command.ICommandManagerChangeListener;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;

import java.util.ArrayList;
import java.util.List;

public class UMLVisualizerCommandStack extends DiagramCommandStack {

	/**
	 * This list fills only from command manager notifications that the listener receives.
	 */
	private List undoCommandsList = new ArrayList();
	
	private ICommandManagerChangeListener commandManagerChangeListener =
		new CommandManagerChangeListener();
	
	class CommandManagerChangeListener implements ICommandManagerChangeListener {
		public void commandManagerChanged(CommandManagerChangeEvent event) {
			
			ICommand command = event.getCommand();
			// The manager's state is read at notification time to tell an undo apart from a redo
			// or a clear; notifications in any other state are ignored.
			if (getCommandManager().getState() == CommandManager.State.UNDOING) {
				undoCommandsList.add(command);
			}
			else if (getCommandManager().getState() == CommandManager.State.REDOING) {
				// remove drops the first equal entry; if the command is not in the list, nothing
				// changes.
				undoCommandsList.remove(command);
			}
			else if (getCommandManager().getState() == CommandManager.State.CLEARING) {
				undoCommandsList.clear();
			}
			
		}

	}
	
	/**
	 * @param domain
	 *            UML Viz Diagram EditDomain instance
	 */
	public UMLVisualizerCommandStack(IDiagramEditDomain domain, CommandManager commandManager) {
		super(domain);
		// The manager must be set before the next line, because getCommandManager must return it
		// to register the listener.
		setCommandManager(commandManager); 
		getCommandManager().addCommandManagerChangeListener(commandManagerChangeListener);
	}
	
}
