package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * While a label is selected, draws a dotted tether from it to the figure
 * it belongs to (its parent's figure: e.g. the connection it labels).
 */
public class TetherConnectionEditPolicy
	extends SelectionEditPolicy {

	/** The tether, while shown. */
	private Polyline tether;

	/**
	 * Shows the tether.
	 */
	protected void showSelection() {
		// If the tether is already shown, or there is no graphical parent to tether to, nothing is
		// added. A repeated call therefore never draws a second line.
		if (tether != null || getHost().getParent() == null
			|| !(getHost().getParent() instanceof org.eclipse.gef.GraphicalEditPart))
			return;
		IFigure layer = LayerManager.Helper.find(getHost()).getLayer(
			LayerConstants.FEEDBACK_LAYER);
		IFigure label = getHostFigure();
		IFigure owner = ((org.eclipse.gef.GraphicalEditPart) getHost()
			.getParent()).getFigure();
		// The bounds are in the label's parent coordinates. They are taken through absolute
		// coordinates into the feedback layer's coordinates.
		Point from = label.getBounds().getCenter();
		label.translateToAbsolute(from);
		layer.translateToRelative(from);
		// For a connection, the midpoint of its points is used, since the centre of its bounding
		// box may lie off the line.
		Point to = owner instanceof org.eclipse.draw2d.Connection ? ((org.eclipse.draw2d.Connection) owner)
			.getPoints().getMidpoint().getCopy()
			: owner.getBounds().getCenter();
		owner.translateToAbsolute(to);
		layer.translateToRelative(to);
		tether = new Polyline();
		tether.setLineStyle(Graphics.LINE_DOT);
		tether.addPoint(from);
		tether.addPoint(to);
		layer.add(tether);
	}

	/**
	 * Takes the tether away.
	 */
	protected void hideSelection() {
		if (tether != null && tether.getParent() != null)
			tether.getParent().remove(tether);
		// The tether is cleared so that the next selection draws a fresh one.
		tether = null;
	}
}
