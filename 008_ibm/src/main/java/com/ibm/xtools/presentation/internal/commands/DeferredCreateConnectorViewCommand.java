package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;

/**
 * Makes the connector view of an element between two views that may not
 * exist yet when the command is built: the edit parts of the ends are looked
 * up in the viewer when it runs.
 */
public class DeferredCreateConnectorViewCommand
	extends AbstractCommand {

	private final EObject element;

	private final IAdaptable sourceViewAdapter;

	private final IAdaptable targetViewAdapter;

	private final EditPartViewer viewer;

	private Command command;

	/**
	 * @param element the element of the connector
	 * @param sourceViewAdapter adapts to the source view
	 * @param targetViewAdapter adapts to the target view
	 * @param viewer the viewer of the diagram
	 */
	public DeferredCreateConnectorViewCommand(EObject element,
			IAdaptable sourceViewAdapter, IAdaptable targetViewAdapter,
			EditPartViewer viewer) {
		super(DiagramCommandLabels.CREATE_VIEW);
		this.element = element;
		this.sourceViewAdapter = sourceViewAdapter;
		this.targetViewAdapter = targetViewAdapter;
		this.viewer = viewer;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The ends are looked up from the viewer's contents only when this runs, since they may
		// not exist when the command is built.
		EditPart contents = viewer.getContents();
		command = CreateConnectorViewRequest.getCreateCommand(
			new CreateConnectorViewRequest.ConnectorViewDescriptor(
				new EObjectAdapter(element)), sourceViewAdapter,
			targetViewAdapter, contents);
		if (command == null || !command.canExecute()) {
			// No command, or one that cannot run, cancels the command and leaves undo and redo
			// with nothing to do.
			command = null;
			return newCancelledCommandResult();
		}
		command.execute();
		return newOKCommandResult();
	}

	public boolean isUndoable() {
		// True also when nothing ran, since then undo does nothing.
		return command == null || command.canUndo();
	}

	protected CommandResult doUndo() {
		if (command != null) {
			command.undo();
		}
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		if (command != null) {
			command.redo();
		}
		return newOKCommandResult();
	}
}
