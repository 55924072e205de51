package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionGateEditPart;

/**
 * The layout of an interaction frame: its gates stay on the frame's left
 * edge and only move up or down it.
 */
public class InteractionConstrainedEditPolicy
	extends XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(
			ChangeBoundsRequest request, EditPart child, Object constraint) {
		if (child instanceof InteractionGateEditPart
			&& constraint instanceof Rectangle) {
			// Copied, so the request's own constraint is not changed.
			Rectangle bounds = ((Rectangle) constraint).getCopy();
			// The gate keeps its current x, so only the vertical part of a move or resize applies.
			bounds.x = ((GraphicalEditPart) child).getFigure().getBounds().x;
			constraint = bounds;
		}
		return super.createChangeConstraintCommand(request, child, constraint);
	}
}
