package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.Figure;

/**
 * The transparent shape that holds the guards of an interaction operand,
 * drawn at the top of the operand over the lifeline it is placed on.
 */
public class GuardContainerShape
	extends Figure {

	/**
	 * Creates a transparent guard container.
	 */
	public GuardContainerShape() {
		// The shape is not opaque, so the operand and lifeline beneath it still show through.
		setOpaque(false);
	}
}
