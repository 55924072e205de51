package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.IFigure;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * A gated figure whose element pane keeps a fixed distance inside its
 * bounds, so that gates straddling the element's boundary stay within the
 * figure.
 */
public class FixedDistanceGatedPaneFigure
	extends GatedPaneFigure {

	/** The distance, in logical units. */
	private static final int DISTANCE = MapMode.DPtoLP(8);

	/**
	 * Creates the figure around an element figure.
	 * 
	 * @param elementPane the element figure
	 */
	public FixedDistanceGatedPaneFigure(IFigure elementPane) {
		super(elementPane);
	}

	protected int getElementInset() {
		// DISTANCE is 8 device units, mapped once when the class loads, so the inset stays the
		// same for every instance.
		return DISTANCE;
	}
}
