package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * The context sensitive structure frame figure.
 */
public class StructureFrameFigure
	extends FrameFigure {

	/**
	 * Given in logical units and applied to both width and height.
	 */
	private static final int MIN_SIZE = 10583;

	/**
	 * Create a new instance of the frame figure.
	 */
	public StructureFrameFigure() {
		super();
		setMinimumSize(new Dimension(MIN_SIZE, MIN_SIZE));
	}
}
