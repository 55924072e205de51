package com.ibm.xtools.presentation.internal.commands;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.RequestConstants;

/**
 * Lays out views that may not have edit parts yet when the command is built:
 * the container edit part is asked for the arrange command when it runs.
 */
public class DeferredLayoutCommand
	extends AbstractCommand {

	private final List viewAdapters;

	private final EditPart containerEP;

	private Command command;

	/**
	 * @param viewAdapters the views to lay out, as adapters
	 * @param containerEP the container edit part
	 */
	public DeferredLayoutCommand(List viewAdapters, EditPart containerEP) {
		super(DiagramCommandLabels.ARRANGE);
		this.viewAdapters = viewAdapters;
		this.containerEP = containerEP;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		ArrangeRequest request = new ArrangeRequest(
			RequestConstants.REQ_ARRANGE_DEFERRED);
		request.setViewAdaptersToArrange(viewAdapters);
		command = containerEP.getCommand(request);
		if (command != null && command.canExecute()) {
			command.execute();
		} else {
			command = null;
		}
		return newOKCommandResult();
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
