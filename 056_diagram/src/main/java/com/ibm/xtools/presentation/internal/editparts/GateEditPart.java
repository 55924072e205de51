package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.geometry.Point;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a gate: a shape on the boundary of its parent's figure.
 * The stored position says where it was put; its locator keeps it on the
 * nearest side.
 */
public class GateEditPart
	extends ShapeNodeEditPart {

	/**
	 * Creates an edit part for a gate view.
	 * 
	 * @param view the view
	 */
	public GateEditPart(IView view) {
		super(view);
	}

	/**
	 * A plain gate figure by default.
	 */
	protected NodeFigure createNodeFigure() {
		return new GateFigure();
	}

	/**
	 * Moves the figure to the stored position; the gate's locator then
	 * snaps it onto the boundary.
	 */
	protected void refreshBounds() {
		Object x = getPropertyValue(Properties.ID_POSITIONX);
		Object y = getPropertyValue(Properties.ID_POSITIONY);
		// Both coordinates must be Integers, or the figure keeps its location. The locator still
		// runs either way.
		if (x instanceof Integer && y instanceof Integer)
			getFigure().setLocation(
				new Point(((Integer) x).intValue(), ((Integer) y).intValue()));
		// Runs after setLocation, so the stored position is only a hint that the locator moves
		// onto the boundary.
		if (getFigure() instanceof GateFigure
			&& ((GateFigure) getFigure()).getLocator() != null)
			((GateFigure) getFigure()).getLocator().relocate(getFigure());
		// Revalidates so the parent's layout takes in the new bounds.
		getFigure().revalidate();
	}

	/**
	 * Has a locator keep the gate on the boundary of a figure, e.g. the
	 * frame of the shape holding it.
	 * 
	 * @param locator the locator
	 */
	public void setLocator(GateFigure.GateLocator locator) {
		// A figure that is not a GateFigure ignores the locator.
		if (getFigure() instanceof GateFigure) {
			((GateFigure) getFigure()).setLocator(locator);
			refreshBounds();
		}
	}

	/**
	 * @return the figure, if the gate holds gates of its own (labels, ...)
	 *         in a gated pane; else <code>null</code>
	 */
	public GatedPaneFigure getGatedPaneFigure() {
		return getFigure() instanceof GatedPaneFigure ? (GatedPaneFigure) getFigure()
			: null;
	}
}
