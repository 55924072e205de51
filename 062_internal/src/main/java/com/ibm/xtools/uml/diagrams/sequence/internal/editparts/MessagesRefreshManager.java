package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;

/**
 * Refreshes the messages of an interaction compartment or operand. A message
 * ends on the stem of a lifeline or on a gate, which is in sight wherever the
 * message is; so lifelines and gates count as border items, and a message is
 * hidden only when its own view is (the message figure hides itself inside a
 * collapsed operand).
 */
public class MessagesRefreshManager
	extends ShapeCompartmentEditPart.ConnectorRefreshMgr {

	/**
	 * Lifelines and gates keep their messages in sight.
	 */
	protected boolean isBorderItem(ShapeCompartmentEditPart scep,
			IGraphicalEditPart itemEditPart) {
		// Any other item falls back to the superclass rule, so other parts' messages still hide
		// with their views.
		return itemEditPart instanceof LifelineEditPart
			|| itemEditPart instanceof InteractionGateEditPart
			|| super.isBorderItem(scep, itemEditPart);
	}
}
