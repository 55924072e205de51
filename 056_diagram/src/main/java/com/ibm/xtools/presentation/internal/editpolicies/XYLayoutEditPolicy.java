package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * The layout policy of a container whose children sit at stored positions:
 * moving a child stores its new location, resizing it stores its new
 * bounds. Creation is left to the creation policy; children are not
 * moved in from other containers. A child that has its own primary drag
 * policy keeps it; the others get handles to move and resize them.
 */
public class XYLayoutEditPolicy
	extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	/** The label of the commands. */
	private static final String LABEL = "Set Bounds"; //$NON-NLS-1$

	/**
	 * A move stores the location only, so that a shape at its preferred
	 * size keeps following it; a resize stores the bounds.
	 */
	protected Command createChangeConstraintCommand(
			ChangeBoundsRequest request, EditPart child, Object constraint) {
		// Only graphical children with Rectangle constraints are stored. Anything else gets null,
		// and the change is not executable.
		if (!(child instanceof IGraphicalEditPart)
			|| !(constraint instanceof Rectangle))
			return null;
		Rectangle r = (Rectangle) constraint;
		IGraphicalEditPart gep = (IGraphicalEditPart) child;
		// A missing or zero size delta is a pure move, so only the location is stored. Storing the
		// full rectangle would fix the current size, and a preferred-size shape would stop growing
		// with its content.
		if (request.getSizeDelta() == null
			|| (request.getSizeDelta().width == 0 && request.getSizeDelta().height == 0))
			return new EtoolsProxyCommand(new SetBoundsCommand(LABEL, gep
				.getView(), r.getLocation()));
		return new EtoolsProxyCommand(new SetBoundsCommand(LABEL, gep
			.getView(), r));
	}

	/**
	 * Stores the bounds.
	 */
	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		// This is the same guard as for a request-driven change.
		if (!(child instanceof IGraphicalEditPart)
			|| !(constraint instanceof Rectangle))
			return null;
		return new EtoolsProxyCommand(new SetBoundsCommand(LABEL,
			((IGraphicalEditPart) child).getView(), (Rectangle) constraint));
	}

	/**
	 * The child's own primary drag policy, else a resizable one.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// A child's own primary drag policy, such as ShapeUnmoveableEditPolicy, is reused rather
		// than replaced by resize handles.
		EditPolicy policy = child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		return policy != null ? policy : super.createChildEditPolicy(child);
	}

	/**
	 * Moving a child in from another container would move its view between
	 * containers, which this policy doesn't do.
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

	/**
	 * Creation belongs to the creation policy.
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	/**
	 * The host is the target of a creation only where this policy makes
	 * it; elsewhere creation belongs to the creation policy, here or in a
	 * parent.
	 */
	public EditPart getTargetEditPart(Request request) {
		// getCreateCommand gives null here, so creation passes to the creation policy or a parent.
		// A subclass that returns a command makes the host the target again.
		if (REQ_CREATE.equals(request.getType()) && getCommand(request) == null)
			return null;
		return super.getTargetEditPart(request);
	}
}
