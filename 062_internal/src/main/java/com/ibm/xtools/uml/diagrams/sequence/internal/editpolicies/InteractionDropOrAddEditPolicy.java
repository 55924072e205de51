package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import org.eclipse.draw2d.geometry.Point;

import com.ibm.xtools.uml.diagrams.sequence.internal.common.RelativeLifelineHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;

/**
 * Drops on an interaction compartment of a sequence diagram: a dropped type
 * or connectable element becomes a lifeline, placed among the other
 * lifelines where it was dropped.
 */
public class InteractionDropOrAddEditPolicy
	extends
	com.ibm.xtools.uml.diagram.interaction.internal.editpolicies.InteractionDropOrAddEditPolicy {

	/**
	 * The index of the lifeline left of which the drop point lies.
	 */
	protected int getLifelineSemanticIndex(Point position) {
		// With no position, or a host that is not an interaction compartment, the superclass picks
		// the index.
		if (position != null
			&& getHost() instanceof InteractionCompartmentEditPart)
			return RelativeLifelineHelper.getIndex(
				(InteractionCompartmentEditPart) getHost(), position);
		return super.getLifelineSemanticIndex(position);
	}
}
