package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.swt.dnd.DND;

import com.ibm.xtools.gef.internal.figures.DottedLineBorder;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

/**
 * Answers drops on the host: objects dropped from outside the diagram
 * ({@link DropObjectsRequest}) and edit parts dragged onto it (a drop
 * {@link ChangeBoundsRequest}). Each dropped element gets the command of
 * {@link #getDropElementCommand(EObject)}; the host is outlined while it
 * is a drop target.
 */
public class DragDropEditPolicy
	extends GraphicalEditPolicy {

	/**
	 * The type of the request that drops dragged edit parts on a part that
	 * doesn't contain them.
	 */
	public static final String REQ_DROP = "drop"; //$NON-NLS-1$

	/** The host's border before the feedback replaced it. */
	private org.eclipse.draw2d.Border savedBorder;

	/** Whether the feedback is showing. */
	private boolean showingFeedback = false;

	/**
	 * A DropObjectsRequest matches by its class, whatever its type; a ChangeBoundsRequest must
	 * also have the type REQ_DROP.
	 */
	public Command getCommand(Request request) {
		if (request instanceof DropObjectsRequest)
			return getDropObjectsCommand((DropObjectsRequest) request);
		if (REQ_DROP.equals(request.getType())
			&& request instanceof ChangeBoundsRequest)
			return getDropCommand((ChangeBoundsRequest) request);
		return null;
	}

	/**
	 * REQ_DROP is understood for any request class, but getCommand answers only
	 * ChangeBoundsRequests, so other classes get no command and no feedback.
	 */
	public boolean understandsRequest(Request request) {
		return request instanceof DropObjectsRequest
			|| REQ_DROP.equals(request.getType());
	}

	/**
	 * The host is the target of the drops it understands.
	 */
	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	/**
	 * Returns the command of dragged edit parts: their semantic elements
	 * dropped as objects.
	 * 
	 * @param request the drop
	 * @return the command, or <code>null</code>
	 */
	protected Command getDropCommand(ChangeBoundsRequest request) {
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	/**
	 * Turns dragged edit parts into a drop of their semantic elements at
	 * the same location.
	 * 
	 * @param request the drag
	 * @return the drop request
	 */
	protected DropObjectsRequest castToDropObjectsRequest(
			ChangeBoundsRequest request) {
		List objects = new ArrayList();
		// Parts that aren't graphical, and parts without a semantic element, are left out; the
		// drop may then carry no objects.
		for (Iterator i = request.getEditParts().iterator(); i.hasNext();) {
			Object ep = i.next();
			if (ep instanceof IGraphicalEditPart) {
				EObject element = ((IGraphicalEditPart) ep)
					.resolveSemanticElement();
				if (element != null)
					objects.add(element);
			}
		}
		DropObjectsRequest drop = new DropObjectsRequest();
		drop.setObjects(objects);
		// The location is carried over unchanged.
		drop.setLocation(request.getLocation());
		return drop;
	}

	/**
	 * Returns the composed commands of the dropped elements.
	 * 
	 * @param request the drop
	 * @return the command, or <code>null</code> if no element can be
	 *         dropped
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand command = new CompoundCommand();
		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EObject) {
				Command c = getDropElementCommand((EObject) o);
				if (c != null)
					command.add(c);
			}
		}
		// Null when no element can be dropped, so the drop is refused; a single command is
		// returned unwrapped.
		return command.isEmpty() ? null : command.unwrap();
	}

	/**
	 * Returns the command dropping one element on the host.
	 * 
	 * @param element the element
	 * @return the command; none by default
	 */
	protected Command getDropElementCommand(EObject element) {
		return null;
	}

	/**
	 * @param request a drop
	 * @return the drag detail (an SWT DND operation) the drop needs
	 */
	protected int getRequiredDragDetail(Request request) {
		// Always a copy, for any request.
		return DND.DROP_COPY;
	}

	/**
	 * Outlines the host while it is the target of a drop it accepts.
	 */
	public void showTargetFeedback(Request request) {
		// Shown at most once until erased, and only for drops that would get a command.
		if (showingFeedback || !understandsRequest(request)
			|| getCommand(request) == null)
			return;
		IFigure figure = getHostFigure();
		// The host's current border, possibly null, is what eraseTargetFeedback puts back.
		savedBorder = figure.getBorder();
		figure.setBorder(new DottedLineBorder(1));
		showingFeedback = true;
	}

	/**
	 * Takes the outline away.
	 */
	public void eraseTargetFeedback(Request request) {
		// Without shown feedback there is no saved border, so the host's border is left alone.
		if (!showingFeedback)
			return;
		getHostFigure().setBorder(savedBorder);
		savedBorder = null;
		showingFeedback = false;
	}

	/**
	 * @return the element of the host's view, what dropped elements are
	 *         dropped into; <code>null</code> if there is none
	 */
	protected EObject getHostObject() {
		return getHost() instanceof IGraphicalEditPart ? ((IGraphicalEditPart) getHost())
			.resolveSemanticElement()
			: null;
	}
}
