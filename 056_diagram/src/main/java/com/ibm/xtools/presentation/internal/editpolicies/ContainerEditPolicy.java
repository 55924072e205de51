package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.notation.Node;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.presentation.internal.commands.DeferredLayoutCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.RequestConstants;
import com.ibm.xtools.presentation.internal.services.layout.LayoutService;

/**
 * The policy of a container that answers arrange requests. A deferred
 * arrange names views that may have no edit parts yet: it runs as a
 * {@link DeferredLayoutCommand}, which asks for the arrange of their edit
 * parts when it runs. An arrange of edit parts lays them out through the
 * layout service, with the request's layout type.
 */
public class ContainerEditPolicy
	extends AbstractEditPolicy {

	/**
	 * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
	 */
	public boolean understandsRequest(Request request) {
		// Every arrange request is understood, whatever its arrange type.
		return request instanceof ArrangeRequest;
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		if (!understandsRequest(request)) {
			return null;
		}
		final ArrangeRequest arrangeRequest = (ArrangeRequest) request;
		// A deferred arrange names views, not edit parts, so the layout waits until the command
		// runs, when their edit parts can exist.
		if (RequestConstants.REQ_ARRANGE_DEFERRED.equals(request.getType())) {
			return new EtoolsProxyCommand(new DeferredLayoutCommand(
				arrangeRequest.getViewAdaptersToArrange(), getHost()));
		}
		List layoutNodes = new ArrayList();
		List editParts = new ArrayList();
		for (Iterator i = arrangeRequest.getPartsToArrange().iterator(); i
			.hasNext();) {
			Object part = i.next();
			// Only parts whose view shows a notation Node are laid out; other parts stay where
			// they are. layoutNodes and editParts stay parallel, with one entry in each per part.
			if (part instanceof IGraphicalEditPart
				&& ((IGraphicalEditPart) part).getView().getNotationView() instanceof Node) {
				layoutNodes.add(DiagramUtil
					.getLayoutNode((Node) ((IGraphicalEditPart) part).getView()
						.getNotationView()));
				editParts.add(part);
			}
		}
		// Null when no part can be laid out.
		if (layoutNodes.isEmpty()) {
			return null;
		}
		return LayoutService.getInstance().layoutEditParts(layoutNodes,
			editParts, new IAdaptable() {

				// The layout service gets the layout type's name when it asks for a String; every
				// other adapter gives null.
				public Object getAdapter(Class adapter) {
					return adapter == String.class ? arrangeRequest
						.getLayoutType().getName() : null;
				}
			});
	}
}
