package com.ibm.xtools.presentation.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Lays out views that may not have edit parts yet when the command is built:
 * the container edit part is asked, when it runs, for the arrange of its
 * shapes once the views have theirs.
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
		List parts = new ArrayList();
		for (Iterator i = viewAdapters.iterator(); i.hasNext();) {
			Object view = ((IAdaptable) i.next()).getAdapter(IView.class);
			// With no viewer, or a view that has no edit part yet, the view is skipped.
			Object part = view == null || containerEP.getViewer() == null ? null
				: containerEP.getViewer().getEditPartRegistry().get(view);
			if (part != null) {
				parts.add(part);
			}
		}
		// the new shapes are laid out with the others, so as not to fall on them
		ArrangeRequest request = new ArrangeRequest("arrangeSelectionAction"); //$NON-NLS-1$
		// With no edit parts found, the request gets an empty list; otherwise all children of the
		// container are arranged, not only the new ones.
		request.setPartsToArrange(parts.isEmpty() ? parts : containerEP.getChildren());
		command = containerEP.getCommand(request);
		if (command != null && command.canExecute()) {
			command.execute();
		} else {
			// A layout that cannot run still leaves the result OK; undo and redo then do nothing.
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
