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
		getZoomManager().setZoom((double) MapMode.LPtoDP(1000) / 1000.0);
	}

	/**
	 * Lets go of what the root holds when its viewer is disposed; nothing
	 * by default.
	 */
	public void dispose() {
		// nothing held by default
	}
}
