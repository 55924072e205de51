package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Deletes a view from its diagram, with its children and its connectors (not
 * its semantic element).
 */
public class DeleteCommand
	extends ViewCommand {

	/**
	 * @param view the view to delete
	 */
	public DeleteCommand(IView view) {
		super(DiagramCommandLabels.DELETE, view);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IView view = getView();
		// A missing view, or one that is no longer valid, is skipped and the result is still OK,
		// so a repeated delete does no harm.
		if (view != null && view.isValid()) {
			view.destroy();
		}
		return newOKCommandResult();
	}
}
