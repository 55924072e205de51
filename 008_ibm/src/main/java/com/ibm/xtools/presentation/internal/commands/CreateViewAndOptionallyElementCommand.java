package com.ibm.xtools.presentation.internal.commands;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;

/**
 * Makes, in a container edit part at a location, the view of an element; if
 * the element adapter gives an element type rather than an element, the
 * element is made too. The result ({@link #getResult()}) adapts to the view
 * once made, so later commands can be built before this one runs.
 */
public class CreateViewAndOptionallyElementCommand
	extends AbstractCommand {

	private final IAdaptable elementAdapter;

	private final EditPart containerEP;

	private final Point location;

	private Command command;

	/**
	 * One adapter for the command's whole life, so commands built before this one runs can hold
	 * it; it answers null until the view is made.
	 */
	private final ResultAdapter result = new ResultAdapter();

	/**
	 * @param elementAdapter adapts to the element, or to the type of a new one
	 * @param containerEP the container edit part
	 * @param location where to put the view (absolute)
	 */
	public CreateViewAndOptionallyElementCommand(IAdaptable elementAdapter,
			EditPart containerEP, Point location) {
		super(DiagramCommandLabels.CREATE_VIEW);
		this.elementAdapter = elementAdapter;
		this.containerEP = containerEP;
		this.location = location;
	}

	/**
	 * @return adapts to the element, or to the type of a new one
	 */
	protected IAdaptable getElementAdapter() {
		return elementAdapter;
	}

	/**
	 * @return the container edit part
	 */
	protected EditPart getContainerEP() {
		return containerEP;
	}

	/**
	 * @return where to put the view
	 */
	protected Point getLocation() {
		return location;
	}

	/**
	 * @return the GEF command that made the view, or <code>null</code>
	 */
	protected Command getCommand() {
		return command;
	}

	/**
	 * @param command the GEF command that made the view
	 */
	protected void setCommand(Command command) {
		this.command = command;
	}

	/**
	 * @return adapts to the view once made (also before this command runs)
	 */
	public IAdaptable getResult() {
		return result;
	}

	/**
	 * @param view adapts to the view made
	 */
	protected void setResult(IAdaptable view) {
		result.view = view;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CreateViewRequest request;
		// An adapter that gives an element wins; only when it does not is an element type asked
		// for, so that a new element is made as well.
		if (elementAdapter.getAdapter(EObject.class) != null) {
			request = new CreateViewRequest(new CreateViewRequest.ViewDescriptor(
				elementAdapter));
		} else {
			IElementType type = (IElementType) elementAdapter
				.getAdapter(IElementType.class);
			if (type == null) {
				// Neither an element nor a type: the label is the only message of the error.
				return newErrorCommandResult(getLabel());
			}
			request = new CreateViewAndElementRequest(type);
		}
		request.setLocation(location);
		// The location is set before the container is asked, so the command it gives places the
		// view there.
		Command viewCommand = containerEP.getCommand(request);
		if (viewCommand == null || !viewCommand.canExecute()) {
			return newErrorCommandResult(getLabel());
		}
		viewCommand.execute();
		setCommand(viewCommand);
		// The request's new objects are taken to be a list whose first entry adapts to the view.
		setResult((IAdaptable) ((List) request.getNewObject()).get(0));
		return newOKCommandResult(getResult());
	}

	/**
	 * Not undoable until a run has stored the GEF command.
	 */
	public boolean isUndoable() {
		return command != null && command.canUndo();
	}

	public boolean isRedoable() {
		return command != null;
	}

	protected CommandResult doUndo() {
		command.undo();
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		command.redo();
		// Redo gives the same adapter again, which still points at the view made.
		return newOKCommandResult(getResult());
	}

	/**
	 * Adapts to the view once it is made.
	 */
	private static final class ResultAdapter
		implements IAdaptable {

		IAdaptable view;

		public Object getAdapter(Class adapter) {
			return view == null ? null : view.getAdapter(adapter);
		}
	}
}
