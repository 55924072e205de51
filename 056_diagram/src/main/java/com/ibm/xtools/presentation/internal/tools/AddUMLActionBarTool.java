package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The tool behind a button of a shape's action bar: a click creates an
 * element of its type, with its view, inside the shape.
 */
public class AddUMLActionBarTool
	extends CreationTool
	implements DragTracker {

	/** The shape the bar belongs to. */
	private final EditPart host;

	/**
	 * Creates the tool of a button.
	 * 
	 * @param epHost the shape the bar belongs to
	 * @param elementType the type of element created
	 */
	public AddUMLActionBarTool(EditPart epHost, IElementType elementType) {
		// The element type goes to the base tool; createTargetRequest reads it back through
		// getElementType.
		super(elementType);
		this.host = epHost;
	}

	/**
	 * @return the shape the bar belongs to
	 */
	protected EditPart getHost() {
		return host;
	}

	/**
	 * The request creates the element and its view.
	 */
	protected Request createTargetRequest() {
		return new CreateViewAndElementRequest(getElementType());
	}

	/**
	 * The host is asked, wherever the mouse is. A host that takes no
	 * creation (a shape whose compartments list the members of its element)
	 * is asked for the element alone, in its own element, as the context
	 * menu's add actions do; its compartments then show the new member.
	 */
	protected Command getCommand() {
		// The host is asked even when the mouse is over another part, so the button always acts on
		// its own shape.
		EditPart target = host.getTargetEditPart(getTargetRequest());
		if (target == null
			&& getTargetRequest() instanceof CreateViewAndElementRequest) {
			// Only the element half of the request is sent. The host gives no view command, so a
			// semantic-only request is wrapped instead.
			CreateElementRequest request = ((CreateViewAndElementRequest) getTargetRequest())
				.getViewAndElementDescriptor().getElementDescriptor()
				.getCreateElementRequest();
			// The new element's container is the host's own semantic element; the host's model
			// must be an IView.
			request.setContextObject(((IView) host.getModel())
				.resolveSemanticElement());
			return host.getCommand(new SemanticWrapperRequest(request));
		}
		return target == null ? null : target.getCommand(getTargetRequest());
	}

	/**
	 * @return whether the button may run its command now: by default
	 *         whether the command can be executed
	 */
	public boolean isCommandEnabled() {
		Command command = getCommand();
		return command != null && command.canExecute();
	}

	/**
	 * A click creates the element inside the host.
	 */
	protected boolean handleButtonUp(int button) {
		if (button != 1)
			return super.handleButtonUp(button);
		// The command is fetched again here rather than reused from the enabled check.
		Command command = isCommandEnabled() ? getCommand() : null;
		if (command != null && command.canExecute()) {
			// Through the command stack the creation can be undone; without an edit domain it runs
			// directly and cannot be.
			if (host.getViewer() != null
				&& host.getViewer().getEditDomain() != null)
				host.getViewer().getEditDomain().getCommandStack().execute(
					command);
			else
				command.execute();
		}
		// The tool finishes on every left click, whether or not anything was created.
		handleFinished();
		return true;
	}

	/**
	 * Nothing is dragged.
	 */
	public void commitDrag() {
		// a button is clicked, not dragged
	}
}
