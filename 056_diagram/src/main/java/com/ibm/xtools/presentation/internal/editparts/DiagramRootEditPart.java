package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * The root of a diagram viewer: a freeform, zoomable root whose zoom
 * starts at the scale that shows logical units (HiMetric) at their size in
 * pixels.
 */
public class DiagramRootEditPart
	extends ScalableFreeformRootEditPart {

	/**
	 * Creates the root.
	 */
	public DiagramRootEditPart() {
		super();
		// the zoom levels are scaled alike, or the zoom manager clamps the start to its least level
		double scale = (double) MapMode.LPtoDP(1000) / 1000.0;
		// The scale is pixels per logical unit, measured over 1000 units to keep integer rounding
		// small. For example, 37 pixels per 1000 gives 0.037, and a level of 2.0 becomes 0.074.
		double[] levels = getZoomManager().getZoomLevels();
		double[] scaled = new double[levels.length];
		for (int i = 0; i < levels.length; i++)
			scaled[i] = levels[i] * scale;
		getZoomManager().setZoomLevels(scaled);
		// Set after the levels, so the start zoom lies inside the scaled range.
		getZoomManager().setZoom(scale);
	}

	/**
	 * Lets go of what the root holds when its viewer is disposed; nothing
	 * by default.
	 */
	public void dispose() {
		// nothing held by default
	}
}
