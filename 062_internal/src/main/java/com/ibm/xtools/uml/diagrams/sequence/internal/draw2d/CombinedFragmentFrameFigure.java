package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;

/**
 * The frame of a combined fragment: a rectangle with the pentagon naming the
 * operator, spanning the lifelines the fragment covers (kept in their left to
 * right order).
 */
public class CombinedFragmentFrameFigure
	extends FrameFigure {

	/** The figures of the covered lifelines. */
	private List lifelines = new ArrayList();

	/**
	 * Adds a covered lifeline.
	 * 
	 * @param lifeline the lifeline's figure
	 */
	public void addLifeline(LifelineFigure lifeline) {
		// A lifeline already in the list is not added again, so each one appears once, in the
		// order first added.
		if (!lifelines.contains(lifeline))
			lifelines.add(lifeline);
	}

	/**
	 * @return the figures of the covered lifelines
	 */
	public List getLifelines() {
		// This is the live list, so changes made through it change the frame's lifelines.
		return lifelines;
	}

	/**
	 * Replaces the covered lifelines.
	 * 
	 * @param lifelines the lifelines' figures
	 */
	public void setLifelines(List lifelines) {
		// The argument is copied, so later changes to the caller's list do not reach the frame; a
		// null argument throws NullPointerException.
		this.lifelines = new ArrayList(lifelines);
	}
}
