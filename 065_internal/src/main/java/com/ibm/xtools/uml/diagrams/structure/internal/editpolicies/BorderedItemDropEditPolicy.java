/*
 * Splits drag-and-drop on a shape into two zones: a band just inside the host figure's edge, and
 * the interior inside it. isOnBorder decides the zone for each request, and the command, the
 * required drag detail and the feedback are all routed through that test. Border feedback swaps
 * the host figure's border for a thick gray one and keeps the old border in revertBorder until
 * eraseTargetFeedback restores it. The per-element command hooks return null here and are meant to
 * be overridden.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

import java.util.Iterator;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.swt.dnd.DND;

public class BorderedItemDropEditPolicy
	extends DragDropEditPolicy {

	/**
	 * Non-null only while border feedback is on screen, holding the border to put back. It also
	 * keeps the hot border from being saved over itself on repeated hover events.
	 */
	protected Border revertBorder = null;

	/**
	 * Get Drop Objects command.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropObjectsCommand(com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		// The same zone test picks both the command here and the feedback in showTargetFeedback,
		// so the two stay consistent.
		if(isOnBorder(request))
			return (getDropBorderObjectsCommand(request));
		else
			return (getDropInteriorObjectsCommand(request));
	}

	protected Command getDropCommand(ChangeBoundsRequest request) {
		// Moves of existing parts go through the same drop-objects path, after the request is
		// converted by the superclass.
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	/**
	 * The location is copied and made relative to the host figure before testing, so the request's
	 * own point is not changed. With 10 device units mapping to 10 logical units and a host of
	 * (0,0,100,100), the inner rectangle is (10,10,80,80). So (5,50) is on the border and (50,50)
	 * is interior.
	 */
	private boolean isOnBorder(Request request) {
		Point location = ((DropRequest)request).getLocation().getCopy();
		getHostFigure().translateToRelative(location);

		Rectangle hostBounds = getHostFigure().getBounds().getCopy();
		Rectangle innerBounds = new Rectangle(hostBounds);
		innerBounds.shrink(MapMode.DPtoLP(10), MapMode.DPtoLP(10));

		if(hostBounds.contains(location) && !innerBounds.contains(location))
			return (true);

		return (false);
	}

	protected IFigure getHostFigure() {
		IFigure fig = ((GraphicalEditPart)getHost()).getFigure();

		// For gated shapes the element pane supplies the bounds and carries the feedback border,
		// rather than the outer figure.
		if(fig instanceof GatedPaneFigure)
			return (((GatedPaneFigure)fig).getElementPane());
		else
			return (fig);
	}

	public void showTargetFeedback(Request request) {
		Command c = getCommand(request);
		// No feedback at all unless a drop here would be executable.
		if(c == null || !c.canExecute())
			return;

		// On the border, feedback is set up only once; later hover events leave the saved border
		// and the hot border as they are.
		if(isOnBorder(request) && revertBorder == null) {
			//Update hot outer border
			eraseTargetFeedback(request);

			// The current border must be saved before it is replaced, or eraseTargetFeedback would
			// have nothing to restore.
			revertBorder = getHostFigure().getBorder();
			getHostFigure().setBorder(new LineBorder(ColorConstants.lightGray, 10));
		} else if(!isOnBorder(request)) {
			//Update inner
			eraseTargetFeedback(request);
			super.showTargetFeedback(request);
		}
	}

	public void eraseTargetFeedback(Request request) {
		super.eraseTargetFeedback(request);

		// Restores the original border and clears the field, so the next border hover saves it
		// afresh.
		if(revertBorder != null) {
			getHostFigure().setBorder(revertBorder);
			revertBorder = null;
		}
	}

	protected int getRequiredDragDetail(Request request) {
		if(isOnBorder(request))
			return getBorderRequiredDragDetail(request);
		else
			return getInteriorRequiredDragDetail(request);
	}

	protected int getBorderRequiredDragDetail(Request request) {
		// Both zones currently ask for a copy drop; subclasses can make them differ.
		return DND.DROP_COPY;
	}

	protected int getInteriorRequiredDragDetail(Request request) {
		return DND.DROP_COPY;
	}

	/**
	 * Hook for subclasses; a null result adds nothing to the compound command.
	 */
	protected Command getDropBorderElementCommand(EObject element, Point position) {
		return (null);
	}

	protected Command getDropInteriorElementCommand(EObject element) {
		return (null);
	}

	protected Command getDropBorderObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cm = new CompoundCommand();

		// Objects in the drop that are not EObjects are skipped, and every element gets the
		// request's location.
		for(Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
			Object obj = elements.next();
			if(obj instanceof EObject) {
				EObject element = (EObject)obj;
				cm.add(getDropBorderElementCommand(element, request.getLocation()));
			}

		}
		// Wrapped twice so the GEF-level result can carry the framework's own command.
		return (new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap())));
	}

	protected Command getDropInteriorObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cm = new CompoundCommand();

		for(Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
			Object obj = elements.next();
			if(obj instanceof EObject) {
				EObject element = (EObject)obj;
				cm.add(getDropInteriorElementCommand(element));
			}

		}
		return (new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap())));
	}
}
