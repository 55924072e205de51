package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Makes a new relationship and its connector between two views that may not
 * exist yet when the command is built: the edit parts of the ends are looked
 * up in the viewer when it runs, and the source edit part and then the target
 * one are asked for the command.
 */
public class DeferredCreateConnectorViewAndElementCommand
	extends AbstractCommand {

	private final CreateConnectorViewAndElementRequest request;

	private final IAdaptable sourceViewAdapter;

	private final IAdaptable targetViewAdapter;

	private final EditPartViewer viewer;

	private Command command;

	/**
	 * @param request the request to send to the ends
	 * @param sourceViewAdapter adapts to the source view
	 * @param targetViewAdapter adapts to the target view
	 * @param viewer the viewer of the diagram
	 */
	public DeferredCreateConnectorViewAndElementCommand(
			CreateConnectorViewAndElementRequest request,
			IAdaptable sourceViewAdapter, IAdaptable targetViewAdapter,
			EditPartViewer viewer) {
		super(DiagramCommandLabels.CREATE_VIEW);
		this.request = request;
		this.sourceViewAdapter = sourceViewAdapter;
		this.targetViewAdapter = targetViewAdapter;
		this.viewer = viewer;
	}

	/**
	 * @param elementType the type of the relationship
	 * @param sourceViewAdapter adapts to the source view
	 * @param targetViewAdapter adapts to the target view
	 * @param viewer the viewer of the diagram
	 */
	public DeferredCreateConnectorViewAndElementCommand(
			IElementType elementType, IAdaptable sourceViewAdapter,
			IAdaptable targetViewAdapter, EditPartViewer viewer) {
		this(new CreateConnectorViewAndElementRequest(elementType),
			sourceViewAdapter, targetViewAdapter, viewer);
	}

	private EditPart findEditPart(IAdaptable viewAdapter) {
		// An adapter that is itself a view is used as it is; otherwise it is asked for its view.
		// Edit parts are found in the registry by view.
		Object view = viewAdapter instanceof IView ? viewAdapter : viewAdapter
			.getAdapter(IView.class);
		return view == null ? null : (EditPart) viewer.getEditPartRegistry()
			.get(view);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EditPart source = findEditPart(sourceViewAdapter);
		EditPart target = findEditPart(targetViewAdapter);
		// Ends that still have no edit part cancel the command rather than fail it.
		if (source == null || target == null) {
			return newCancelledCommandResult();
		}
		// The start request goes to the source with the source as its target as well; the end
		// request then reuses the same request.
		request.setType(org.eclipse.gef.RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(source);
		request.setTargetEditPart(source);
		Command start = source.getCommand(request);
		if (start == null) {
			return newCancelledCommandResult();
		}
		// The end request carries the start command, so the target's command builds on what the
		// source gave.
		request.setStartCommand(start);
		request.setType(org.eclipse.gef.RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(target);
		command = target.getCommand(request);
		if (command == null || !command.canExecute()) {
			// Cleared so that isUndoable answers true and undo and redo do nothing for a run that
			// made nothing.
			command = null;
			return newCancelledCommandResult();
		}
		command.execute();
		// The result is what the request holds as new after the command has run.
		return newOKCommandResult(request.getNewObject());
	}

	public boolean isUndoable() {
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
