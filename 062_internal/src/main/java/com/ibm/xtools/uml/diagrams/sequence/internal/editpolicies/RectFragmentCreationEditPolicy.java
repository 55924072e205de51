package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.util.ListIterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

/**
 * Basic Fragment edit policy, based off of the CreationEditPolicy class.
 * 
 */
public class RectFragmentCreationEditPolicy
	extends CreationEditPolicy {

	/**
	 * Default dimension of created fragment figure.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(-1, -1);

	/**
	 * Overridden to check the request for Fragment and Action Type. If its a
	 * fragment request, then we find the draw2D figure belonging to the
	 * lifeline, and return the lifelines create request command.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {

		if (request instanceof CreateViewAndElementRequest) {
			CreateViewAndElementRequest req = (CreateViewAndElementRequest) request;
			ViewAndElementDescriptor descriptor = req
				.getViewAndElementDescriptor();
			ElementDescriptor eDescriptor = descriptor.getElementDescriptor();

			CreateElementRequest cer = (CreateElementRequest) eDescriptor
				.getAdapter(CreateElementRequest.class);

			// Combined fragments and interaction occurrences go to the lifeline under the drop
			// point; every other type is either accepted here or refused.
			if (!(cer.getElementType() instanceof UMLType.CombinedFragmentType)
				&& cer.getElementType() != UMLType.INTERACTION_OCCURRENCE) {
				// A new lifeline goes through the overlap check against the existing lifelines.
				if (cer.getElementType() == UMLType.LIFELINE_2_0) {
					return getLifelineCreateCommand(req);
				} else if (cer.getElementType() == UMLType.STOP_NODE) {
					return super.getCommand(request);
				} else if (cer.getElementType() == UMLType.LIFELINE_2_0
					|| cer.getElementType() == UMLType.EXECUTION_OCCURRENCE
					|| cer.getElementType() == UMLType.INTERACTION_OCCURRENCE
					|| cer.getElementType() instanceof UMLType.CombinedFragmentType
					|| cer.getElementType() == UMLType.INTERACTION_CONSTRAINT
					|| cer.getElementType() == UMLType.CONSTRAINT
					|| cer.getElementType() == UMLType.COMMENT) {
					return super.getCommand(request);
				}
				// Any type not listed above cannot be created on this host.
				return UnexecutableCommand.INSTANCE;
			} else {
				// Hinted requests skip the lifeline lookup and are created on this host.
				if(cer instanceof CreateHintedElementRequest ){
					return super.getCommand(request);
				}
				LifelineEditPart lifeline = FragmentHelper
					.getUnderLyingLifeline((IGraphicalEditPart) getHost(), req
						.getLocation());

				// With no lifeline under the point, the fragment is created on this host.
				if (lifeline != null) { // target lifeline
					return lifeline.getCommand(request);
				} else {
					return super.getCommand(request);

				}
			}
		}
		return super.getCommand(request);
	}

	/**
	 * Default position for figure based on requests left-upper corner position
	 * and a default dimension.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy#getConstraintFor(org.eclipse.draw2d.geometry.Point)
	 */
	public Object getConstraintFor(Point p) {

		// DEFAULT_SIZE is -1 by -1, which leaves the figure to use its preferred size.
		return new Rectangle(p, DEFAULT_SIZE);
	}

	/**
	 * If lifeline fragment create command exists and intersects one of the
	 * available lifelines we return an unexecutable command, otherwise
	 * super.getCommand(request).
	 */
	private Command getLifelineCreateCommand(CreateViewAndElementRequest req) {

		Point p = req.getLocation().getCopy();
		IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
		ListIterator children = gep.getChildren().listIterator();

		while (children.hasNext()) {
			IGraphicalEditPart child = (IGraphicalEditPart) children.next();
			if (child instanceof LifelineEditPart) {
				LifelineEditPart lifeline = (LifelineEditPart) child;
				// Each lifeline gets its own copy of the point, because translateToRelative
				// changes the point in place.
				Point clone = p.getCopy(); // relative point
				lifeline.getFigure().translateToRelative(clone);

				Rectangle rect = lifeline.getFigure().getBounds().getCopy();

				// A lifeline may not be created overlapping an existing one; the constraint
				// rectangle is built at the translated point.
				if (rect.contains(clone)
					|| rect.intersects((Rectangle) getConstraintFor(clone)))
					return UnexecutableCommand.INSTANCE;
			}
		}
		return super.getCommand(req);
	}

}
