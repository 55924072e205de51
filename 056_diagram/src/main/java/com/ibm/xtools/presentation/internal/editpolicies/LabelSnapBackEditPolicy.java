package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.requests.RequestConstants;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Moves a label back to the default offset registered for its type in
 * {@link LabelEditPart#snapBackMap} (the snap back request).
 */
public class LabelSnapBackEditPolicy
	extends GraphicalEditPolicy {

	/** The label of the command. */
	private static final String LABEL = "Snap Back"; //$NON-NLS-1$

	/**
	 * @return a command setting the label's offset to the default of its
	 *         type, or <code>null</code> if the request is not a snap back or
	 *         no default is registered for the type
	 */
	public Command getCommand(Request request) {
		// Only snap back requests on a graphical part are answered. Everything else gets null.
		if (!understandsRequest(request)
			|| !(getHost() instanceof IGraphicalEditPart))
			return null;
		IView view = ((IGraphicalEditPart) getHost()).getView();
		// With no view there is nothing to move. The default offset is looked up by the view's
		// semantic type.
		Point offset = view == null ? null : LabelEditPart
			.getSnapBackPosition(getSemanticType(view));
		// No default is registered for this type, so the label stays where it is.
		if (offset == null)
			return null;
		// A Point is passed, so only the label's offset is set and its size is left alone.
		return new EtoolsProxyCommand(new SetBoundsCommand(LABEL, view,
			offset));
	}

	/**
	 * @return whether the request is a snap back
	 */
	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_SNAP_BACK.equals(request.getType());
	}

	/**
	 * @return the host, for a snap back request
	 */
	public EditPart getTargetEditPart(Request request) {
		// The host is claimed only for snap back, so other requests pass this policy by.
		return understandsRequest(request) ? getHost() : null;
	}

	/**
	 * The type the default offset is registered by.
	 * 
	 * @param view the label's view
	 * @return its semantic type
	 */
	protected String getSemanticType(IView view) {
		return view.getSemanticType();
	}
}
