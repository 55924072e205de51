package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

/**
 * The base of the diagram actions: the action sends its target request to
 * the selected edit parts, and runs the commands they return on the
 * diagram's command stack. It is enabled when that command can run.
 */
public abstract class PresentationAction
	extends AbstractActionHandler {

	/** The request sent to the selected edit parts, made on first use. */
	private Request targetRequest;

	/**
	 * Creates an action for a workbench page (it follows the active part).
	 * 
	 * @param workbenchPage the page
	 */
	public PresentationAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Creates an action for a workbench part.
	 * 
	 * @param workbenchPart the part
	 */
	public PresentationAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * Finishes creating the action; subclasses set the id, text and icons,
	 * then call this.
	 */
	public void init() {
		// nothing to prepare by default
	}

	/**
	 * Creates the request to send to the selected edit parts.
	 * 
	 * @return the request, or <code>null</code> when the action builds its
	 *         command otherwise
	 */
	protected abstract Request createTargetRequest();

	/**
	 * @return the request sent to the selected edit parts, made if need be
	 *         (it is brought up to date as the action is refreshed)
	 */
	protected Request getTargetRequest() {
		// A null from createTargetRequest is not cached, so an action without a request asks again
		// on each call.
		if (targetRequest == null)
			targetRequest = createTargetRequest();
		return targetRequest;
	}

	/**
	 * @return the request sent to the selected edit parts, made if need be
	 *         but not brought up to date
	 */
	protected Request getTargetRequestUnchanged() {
		if (targetRequest == null)
			targetRequest = createTargetRequest();
		return targetRequest;
	}

	/**
	 * Brings the request up to date for the selection as the action is
	 * refreshed; nothing by default.
	 */
	protected void updateTargetRequest() {
		// nothing by default
	}

	/**
	 * Forgets the request, so that the next use makes a new one.
	 */
	protected void clearTargetRequest() {
		targetRequest = null;
	}

	/**
	 * @return the selected objects (edit parts in a diagram)
	 */
	protected List getSelectedObjects() {
		IStructuredSelection selection = getStructuredSelection();
		// A missing selection counts as empty, so callers always get a list.
		return selection == null ? Collections.EMPTY_LIST : selection
			.toList();
	}

	/**
	 * @return the selected edit parts, the parts the action works on
	 */
	protected List getOperationSet() {
		// Objects that are not edit parts are dropped. The order of the selection is kept.
		List result = new ArrayList();
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EditPart)
				result.add(o);
		}
		return result;
	}

	/**
	 * Returns the command of the selected edit parts for the target
	 * request: their commands composed.
	 * 
	 * @return the command, or <code>null</code> if there is none
	 */
	protected Command getCommand() {
		Request request = getTargetRequest();
		if (request == null)
			return null;
		// The compound takes the action's text as its label, which is what the undo entry shows.
		CompoundCommand command = new CompoundCommand(getText());
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EditPart) {
				// Each edit part may decline the request by returning null. Only real commands are
				// added.
				Command c = ((EditPart) o).getCommand(request);
				if (c != null)
					command.add(c);
			}
		}
		// With no commands the result is null, so the action is disabled. unwrap() gives the
		// single command itself when the compound holds one.
		return command.isEmpty() ? null : command.unwrap();
	}

	/**
	 * @return whether the command can run
	 */
	protected boolean calculateEnabled() {
		Command command = getCommand();
		return command != null && command.canExecute();
	}

	/**
	 * Brings the request up to date and recomputes the enablement.
	 */
	public void refresh() {
		// The request is brought up to date first, because calculateEnabled builds the command
		// from it.
		updateTargetRequest();
		setEnabled(calculateEnabled());
	}

	/**
	 * Runs the command on the diagram's command stack.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		execute(getCommand(), progressMonitor);
	}

	/**
	 * Runs a command on the diagram's command stack, reporting progress.
	 * 
	 * @param command the command
	 * @param progressMonitor reports progress, may be <code>null</code>
	 */
	protected void execute(Command command, IProgressMonitor progressMonitor) {
		// A null or non-executable command is ignored, so doRun on a stale enablement does
		// nothing.
		if (command == null || !command.canExecute())
			return;
		CommandStack stack = getCommandStack();
		// Only the diagram stack takes a progress monitor; the command is wrapped for it. A plain
		// GEF stack runs it without progress.
		if (stack instanceof DiagramCommandStack)
			((DiagramCommandStack) stack).execute(DiagramCommandStack
				.getICommand(command), progressMonitor);
		else if (stack != null)
			stack.execute(command);
		else
			command.execute();
	}

	/**
	 * @return the command stack of the diagram, or <code>null</code>
	 */
	protected CommandStack getCommandStack() {
		IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
		return viewer == null || viewer.getEditDomain() == null ? null
			: viewer.getEditDomain().getCommandStack();
	}

	/**
	 * @return the diagram part the action works on: its part, or the active
	 *         editor when that shows a diagram
	 */
	protected IDiagramWorkbenchPart getDiagramWorkbenchPart() {
		IWorkbenchPart part = getWorkbenchPart();
		// An action made for a page has no part of its own, so it follows the page's active part.
		if (part == null && getWorkbenchPage() != null)
			part = getWorkbenchPage().getActivePart();
		if (!(part instanceof IDiagramWorkbenchPart)
			&& getWorkbenchPage() != null) {
			// When the active part is not a diagram (a view, say), the active editor is tried
			// next.
			IEditorPart editor = getWorkbenchPage().getActiveEditor();
			if (editor instanceof IDiagramWorkbenchPart)
				part = editor;
		}
		return part instanceof IDiagramWorkbenchPart ? (IDiagramWorkbenchPart) part
			: null;
	}

	/**
	 * @return the viewer of the diagram part, or <code>null</code>
	 */
	protected IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		return part == null ? null : part.getDiagramGraphicalViewer();
	}

	/**
	 * @return the edit part of the diagram, or <code>null</code>
	 */
	protected DiagramEditPart getDiagramEditPart() {
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		return part == null ? null : part.getDiagramEditPart();
	}
}
