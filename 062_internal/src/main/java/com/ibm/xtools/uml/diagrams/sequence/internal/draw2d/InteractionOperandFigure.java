package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;

/**
 * The figure of an interaction operand: a collapsible compartment of its
 * combined fragment, separated from the operand above it by a line, that
 * holds the operand's fragments. It keeps the figures of the messages drawn
 * in it, in their top to bottom order.
 */
public class InteractionOperandFigure
	extends ResizableCompartmentFigure {

	/** The figures of the messages drawn in the operand. */
	private final Set messageFigures = new LinkedHashSet();

	/**
	 * Creates an operand figure without a title.
	 */
	public InteractionOperandFigure() {
		// A null argument gives the compartment no title.
		super(null);
		// The operand is transparent, so the frame and lifelines behind it still show.
		setOpaque(false);
	}

	/**
	 * @return the live set of the figures of the messages in the operand
	 */
	public Set getMessageFigures() {
		// The set keeps insertion order and ignores duplicates; callers fill it directly.
		return messageFigures;
	}
}
