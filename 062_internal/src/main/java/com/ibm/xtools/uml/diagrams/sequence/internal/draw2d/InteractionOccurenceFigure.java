package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;

/**
 * The frame of an interaction occurrence: a rectangle with the "ref"
 * pentagon, a body showing the name of the referred interaction, spanning
 * the lifelines the occurrence covers.
 */
public class InteractionOccurenceFigure
	extends FrameFigure {

	/** The figure holding the text of the occurrence. */
	private final IFigure body;

	/** The figures of the covered lifelines. */
	private List lifelines = new ArrayList();

	/**
	 * Creates the frame and its body.
	 */
	public InteractionOccurenceFigure() {
		body = new Figure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		// The lines of the body are centred across its width.
		layout.setMinorAlignment(ConstrainedToolbarLayout.ALIGN_CENTER);
		body.setLayoutManager(layout);
		add(body);
	}

	/**
	 * @return the figure holding the text of the occurrence
	 */
	public IFigure getBody() {
		return body;
	}

	/**
	 * Replaces the covered lifelines.
	 * 
	 * @param lifelines the lifelines' figures
	 */
	public void setLifelines(List lifelines) {
		// The argument is copied, so later changes to the caller's list do not reach the figure; a
		// null argument throws NullPointerException.
		this.lifelines = new ArrayList(lifelines);
	}
}
