package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.geometry.Dimension;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;

/**
 * The frame of an interaction: a rectangle with the pentagon naming the
 * interaction in its top left corner, at least 400 by 300 pixels.
 */
public class InteractionFrameFigure
	extends FrameFigure {

	/**
	 * Creates the frame with its minimum size.
	 */
	public InteractionFrameFigure() {
		// The sizes are given in device pixels and converted to logical units, so the minimum is
		// 400 by 300 pixels on screen.
		setMinimumSize(new Dimension(MapMode.DPtoLP(400), MapMode.DPtoLP(300)));
	}
}
